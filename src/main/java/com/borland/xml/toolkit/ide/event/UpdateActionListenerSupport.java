/*
 * Keeps one shared registry of UpdateActionListener objects and lets callers tell every registered
 * listener that the file, edit, project, tools or help actions need updating. setInstance builds
 * the shared object with a default event source, and getInstance returns it, so setInstance must
 * run first or getInstance yields null. Each category has three fire methods. The no-argument one
 * wraps the stored source in an UpdateActionEvent, and the Object one wraps the given source
 * instead. Both hand the event to the event-taking variant, which walks the listener list and
 * calls the matching listener method.
 */
package com.borland.xml.toolkit.ide.event;

import javax.swing.event.EventListenerList;

/**
 * Implements support for firing updateActionListener events.
 **/
public class UpdateActionListenerSupport {
    /**
     * Replaced wholesale by each setInstance call; listeners added to a previous instance stay
     * with that instance and are not carried over.
     */
    private static UpdateActionListenerSupport singleton;
    /**
     * Source used by the no-argument fire methods; fixed at construction.
     */
    private Object source;

    protected UpdateActionListenerSupport(Object source) {
        this.source = source;
    }

    public static void setInstance(Object source) {
        singleton = new UpdateActionListenerSupport(source);
    }

    public static UpdateActionListenerSupport getInstance() {
        return singleton;
    }

    /**
     * Holds listeners as alternating class and listener entries, which is why the fire loops step
     * by two.
     */
    private EventListenerList list = new EventListenerList();

    public void addUpdateActionListener(UpdateActionListener listener) {
        // The listener class is looked up once by name and cached in updateActionListenerClass;
        // later calls reuse the cached value.
        list.add(updateActionListenerClass == null ?
                (updateActionListenerClass = loadClass("com.borland.xml.toolkit.ide.event.UpdateActionListener")) : updateActionListenerClass, listener);
    }

    public void removeUpdateActionListener(UpdateActionListener listener) {
        list.remove(updateActionListenerClass == null ? (updateActionListenerClass = loadClass("com.borland.xml.toolkit.ide.event.UpdateActionListener")) : updateActionListenerClass, listener);
    }

    public void fireFileActions() {
        fireFileActions(new UpdateActionEvent(source));
    }

    /**
     * The parameter hides the field, so the event carries the caller's source rather than the one
     * given to setInstance.
     */
    public void fireFileActions(Object source) {
        fireFileActions(new UpdateActionEvent(source));
    }

    public void fireFileActions(UpdateActionEvent evt) {
        Object[] listeners = list.getListenerList();
        // Process the listeners last to first, Notify those
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == (updateActionListenerClass == null ? (updateActionListenerClass = loadClass("com.borland.xml.toolkit.ide.event.UpdateActionListener")) : updateActionListenerClass))
                ((UpdateActionListener) listeners[i + 1]).fileActions(evt);
        }
    }

    public void fireEditActions() {
        fireEditActions(new UpdateActionEvent(source));
    }

    public void fireEditActions(Object source) {
        fireEditActions(new UpdateActionEvent(source));
    }

    public void fireEditActions(UpdateActionEvent evt) {
        Object[] listeners = list.getListenerList();
        // Process the listeners last to first, Notify those
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == (updateActionListenerClass == null ? (updateActionListenerClass = loadClass("com.borland.xml.toolkit.ide.event.UpdateActionListener")) : updateActionListenerClass))
                ((UpdateActionListener) listeners[i + 1]).editActions(evt);
        }
    }

    public void fireProjectActions() {
        fireProjectActions(new UpdateActionEvent(source));
    }

    public void fireProjectActions(Object source) {
        fireProjectActions(new UpdateActionEvent(source));
    }

    public void fireProjectActions(UpdateActionEvent evt) {
        Object[] listeners = list.getListenerList();
        // Process the listeners last to first, Notify those
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == (updateActionListenerClass == null ? (updateActionListenerClass = loadClass("com.borland.xml.toolkit.ide.event.UpdateActionListener")) : updateActionListenerClass))
                ((UpdateActionListener) listeners[i + 1]).projectActions(evt);
        }
    }

    public void fireToolsActions() {
        fireToolsActions(new UpdateActionEvent(source));
    }

    public void fireToolsActions(Object source) {
        fireToolsActions(new UpdateActionEvent(source));
    }

    public void fireToolsActions(UpdateActionEvent evt) {
        Object[] listeners = list.getListenerList();
        // Process the listeners last to first, Notify those
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == (updateActionListenerClass == null ? (updateActionListenerClass = loadClass("com.borland.xml.toolkit.ide.event.UpdateActionListener")) : updateActionListenerClass))
                ((UpdateActionListener) listeners[i + 1]).toolsActions(evt);
        }
    }

    public void fireHelpActions() {
        fireHelpActions(new UpdateActionEvent(source));
    }

    public void fireHelpActions(Object source) {
        fireHelpActions(new UpdateActionEvent(source));
    }

    public void fireHelpActions(UpdateActionEvent evt) {
        Object[] listeners = list.getListenerList();
        // Process the listeners last to first, Notify those
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == (updateActionListenerClass == null ? (updateActionListenerClass = loadClass("com.borland.xml.toolkit.ide.event.UpdateActionListener")) : updateActionListenerClass))
                ((UpdateActionListener) listeners[i + 1]).helpActions(evt);
        }
    }

    /**
     * Filled on first use by the add, remove and fire methods through loadClass.
     */
    static Class updateActionListenerClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the
     * expressions that call it need no try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
