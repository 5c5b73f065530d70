/*
 * Builds a fixed set of shared Swing icons once, when the class is first initialized, and exposes
 * them through public static fields: menu and toolbar actions in 16 and 24 pixel pairs, and tree
 * nodes in one size. The static block calls loadIcon, which finds each GIF as a class-path
 * resource next to one of three helper classes and wraps a found URL in an ImageIcon. A missing
 * resource, or an action that has no image, gets one of two shared BlankIcon instances that paint
 * nothing. The helper Class objects are resolved lazily through loadClass and cached in static
 * fields.
 */
package com.borland.xml.toolkit.ide;

import java.awt.Component;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * This class holds the icons in use by the application.
 * Icons whose image resource is missing fall back to a blank icon.
 */
public final class IconSource {

    /**
     * Standard toolbar button sizes, 16 or 24 currently supported.
     */
    public final static boolean iconSize16 = true;

    /**
     * The shared 24-pixel placeholder: every 24-pixel field without a loaded image holds this
     * exact instance, so comparing a field with it by identity shows whether a real image was
     * found.
     */
    public static Icon blankIcon24;
    /**
     * The shared 16-pixel placeholder, used by the 16-pixel action fields and by the single-size
     * tree icons below whenever their image is absent.
     */
    public static Icon blankIcon16;

    /*-------------------------------------------------------------------
     *  Standard file, program and project menu icons
     *-------------------------------------------------------------------*/
    
    public static Icon newIcon16;
    /**
     * The 24-pixel variant falls back to blankIcon24 rather than blankIcon16, so a toolbar built
     * from the 24 fields keeps its button size even when a GIF is missing.
     */
    public static Icon newIcon24;

    /**
     * The newPackage, newClass and newInterface pairs are never given an image; loadIcon assigns
     * them the blank placeholders directly.
     */
    public static Icon newPackageIcon16;
    public static Icon newPackageIcon24;

    public static Icon newClassIcon16;
    public static Icon newClassIcon24;

    public static Icon newInterfaceIcon16;
    public static Icon newInterfaceIcon24;

    public static Icon openIcon16;
    public static Icon openIcon24;

    /**
     * The close, saveProject and saveProjectAs pairs are likewise always blank; only the plain
     * save and saveAs pairs try to load GIFs.
     */
    public static Icon closeIcon16;
    public static Icon closeIcon24;

    public static Icon saveProjectIcon16;
    public static Icon saveProjectIcon24;

    public static Icon saveProjectAsIcon16;
    public static Icon saveProjectAsIcon24;

    public static Icon saveIcon16;
    public static Icon saveIcon24;

    public static Icon saveAsIcon16;
    public static Icon saveAsIcon24;

    public static Icon printIcon16;
    public static Icon printIcon24;

    public static Icon propertyIcon16;
    public static Icon propertyIcon24;

    public static Icon exitIcon16;
    public static Icon exitIcon24;

    public static Icon undoIcon16;
    public static Icon undoIcon24;

    public static Icon redoIcon16;
    public static Icon redoIcon24;

    public static Icon cutIcon16;
    public static Icon cutIcon24;

    public static Icon copyIcon16;
    public static Icon copyIcon24;

    public static Icon pasteIcon16;
    public static Icon pasteIcon24;

    /**
     * The rename pair always holds the blank placeholders.
     */
    public static Icon renameIcon16;
    public static Icon renameIcon24;

    public static Icon deleteIcon16;
    public static Icon deleteIcon24;

    /**
     * The insertChild and selectAll pairs always hold the blank placeholders.
     */
    public static Icon insertChildIcon16;
    public static Icon insertChildIcon24;

    public static Icon selectAllIcon16;
    public static Icon selectAllIcon24;

    public static Icon findIcon16;
    public static Icon findIcon24;

    public static Icon findAgainIcon16;
    public static Icon findAgainIcon24;

    /**
     * The lookAndFeel, clientCode, generateDtd and options pairs always hold the blank
     * placeholders.
     */
    public static Icon lookAndFeelIcon16;
    public static Icon lookAndFeelIcon24;

    public static Icon clientCodeIcon16;
    public static Icon clientCodeIcon24;

    public static Icon generateDtd16;
    public static Icon generateDtd24;

    public static Icon optionsIcon16;
    public static Icon optionsIcon24;

    public static Icon helpIcon16;
    public static Icon helpIcon24;

    /**
     * The index pair always holds the blank placeholders.
     */
    public static Icon indexIcon16;
    public static Icon indexIcon24;

    public static Icon searchIcon16;
    public static Icon searchIcon24;

    public static Icon aboutIcon16;
    public static Icon aboutIcon24;

    /*-------------------------------------------------------------------
     *  Workbench standard icons
     *-------------------------------------------------------------------*/
    
    public static Icon synchronizeIcon16;
    /**
     * Built from the same needsMerge image as synchronizeIcon16, not from a separate 24-pixel
     * file; only its fallback differs.
     */
    public static Icon synchronizeIcon24;
    /**
     * Single-size tree icons from here on: packageIcon through appIcon are looked up next to
     * PackageTree, pcdataIcon through orIcon next to ClassTree, and all fall back to blankIcon16.
     */
    public static Icon packageIcon;
    public static Icon classIcon;
    public static Icon interfaceIcon;
    public static Icon appIcon;
    public static Icon pcdataIcon;
    public static Icon emptyIcon;
    public static Icon elementIcon;
    public static Icon orIcon;
    

    /**
     * Private so no instances can be made; all state is static.
     */
    private IconSource() {
    }

    static {
        // Runs once per class initialization, before any outside read of the fields; loadIcon
        // assigns every Icon field a non-null value, either an ImageIcon or a blank placeholder.
        loadIcon();
    }
    
    /**
     * An Icon that reports a size but draws nothing, so buttons and tree rows lay out exactly as
     * if an image of that size were there.
     */
    static class BlankIcon implements Icon {
        /**
         * Width and height are never negative; both constructors clamp them to zero.
         */
        private int width;
        private int height;
        
        BlankIcon( int size) { 
            // A size of zero or less becomes 0: BlankIcon(-3) is 0 by 0, while BlankIcon(16) is 16
            // by 16.
            width = height = size > 0 ? size : 0; 
        }
        BlankIcon( int width, int heigh ) {
            // Each dimension is clamped on its own, so BlankIcon(-5, 10) is 0 wide and 10 tall.
            this.width = width > 0 ? width : 0;
            height = heigh > 0 ? heigh : 0;
        }
        
        public int getIconWidth() {
            return width;
        }

        public int getIconHeight() {
            return height;
        }

        /**
         * The empty body leaves whatever the component has already painted in that area visible.
         */
        public void paintIcon( Component c, Graphics g,int x,int y ) {}
    }
    
    /**
     * Fills every icon field in one pass, each lookup resolving a relative resource name against a
     * helper class and falling back to a placeholder when the name is not found.
     */
    private static void loadIcon() {

        /*-------------------------------------------------------------------
         * Standard default icons
         *-------------------------------------------------------------------*/
 
        blankIcon16 = new BlankIcon( 16 );
        // Both placeholders must exist before any lookup, because every fallback below reads them;
        // created later, the fallbacks would store null.
        blankIcon24 = new BlankIcon( 24 );
        // One variable serves every lookup and holds only the latest result, so each assignment
        // must read it before the next lookup overwrites it.
        URL iconURL;
        
        /*-------------------------------------------------------------------
         * Action set File navigation menu icons
         *-------------------------------------------------------------------*/

        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/New16.gif" ) :
            (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
              .getResource( "icon/New16.gif" );
        // getResource gives null when no resource has that name, and then the shared placeholder
        // is stored; a file that exists but cannot be decoded still yields a URL and so an
        // ImageIcon, not the placeholder. The relative name is resolved in the package directory
        // of StringResource, so icon/New16.gif is sought in an icon folder beside
        // StringResource.class.
        newIcon16 = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );
        
        // When the cache is set, the first branch calls getResource on it; when null, the second
        // branch calls loadClass, stores the result through the assignment expression and calls
        // getResource on that same value. Here the New16 lookup has already filled
        // stringResourceClass, so only the first branch runs.
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/New24.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/New24.gif" );
        // The 24-pixel field takes blankIcon24 as its fallback, keeping the pair's sizes distinct.
        newIcon24 = iconURL == null ? blankIcon24 : new ImageIcon( iconURL );
        
        // These three actions have no image; they share the placeholder instances instead of each
        // getting a new BlankIcon.
        newPackageIcon16 = blankIcon16;
        
        newPackageIcon24 = blankIcon24;
        
        newClassIcon16 = blankIcon16;
        
        newClassIcon24 = blankIcon24;
        
        newInterfaceIcon16 = blankIcon16;
        
        newInterfaceIcon24 = blankIcon24;
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Open16.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Open16.gif" );
        openIcon16 = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Open24.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Open24.gif" );
        openIcon24 = iconURL == null ? blankIcon24 : new ImageIcon( iconURL );
        
        // Close and both save-project actions share the blank placeholders.
        closeIcon16 = blankIcon16;
        
        closeIcon24 = blankIcon24;
        
        saveProjectIcon16 = blankIcon16;
        
        saveProjectIcon24 = blankIcon24;
        
        saveProjectAsIcon16 = blankIcon16;
        
        saveProjectAsIcon24 = blankIcon24;
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Save16.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Save16.gif" );
        saveIcon16 = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Save24.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Save24.gif" );
        saveIcon24 = iconURL == null ? blankIcon24 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/SaveAs16.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/SaveAs16.gif" );
        saveAsIcon16 = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/SaveAs24.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/SaveAs24.gif" );
        saveAsIcon24 = iconURL == null ? blankIcon24 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Print16.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Print16.gif" );
        printIcon16 = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Print24.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Print24.gif" );
        printIcon24 = iconURL == null ? blankIcon24 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Properties16.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Properties16.gif" );
        propertyIcon16 = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Properties24.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Properties24.gif" );
        propertyIcon24 = iconURL == null ? blankIcon24 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Exit16.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Exit16.gif" );
        exitIcon16 = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Exit24.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Exit24.gif" );
        exitIcon24 = iconURL == null ? blankIcon24 : new ImageIcon( iconURL );
        
        /*-------------------------------------------------------------------
         * Action set Edit menu icons
         *-------------------------------------------------------------------*/
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Undo16.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Undo16.gif" );
        // Edit actions follow the same pattern, with the StringResource cache already filled from
        // the File section.
        undoIcon16 = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Undo24.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Undo24.gif" );
        undoIcon24 = iconURL == null ? blankIcon24 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Redo16.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Redo16.gif" );
        redoIcon16 = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Redo24.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Redo24.gif" );
        redoIcon24 = iconURL == null ? blankIcon24 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Cut16.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Cut16.gif" );
        cutIcon16 = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Cut24.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Cut24.gif" );
        cutIcon24 = iconURL == null ? blankIcon24 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Copy16.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Copy16.gif" );
        copyIcon16 = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Copy24.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Copy24.gif" );
        copyIcon24 = iconURL == null ? blankIcon24 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Paste16.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Paste16.gif" );
        pasteIcon16 = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Paste24.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Paste24.gif" );
        pasteIcon24 = iconURL == null ? blankIcon24 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Delete16.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Delete16.gif" );
        deleteIcon16 = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );
       
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Delete24.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Delete24.gif" );
        deleteIcon24 = iconURL == null ? blankIcon24 : new ImageIcon( iconURL );
       
        // Insert child, rename and select all have no image and take the placeholders.
        insertChildIcon16 = blankIcon16;
        
        insertChildIcon24 = blankIcon24;
        
        renameIcon16 = blankIcon16;
        
        renameIcon24 = blankIcon24;
        
        selectAllIcon16 = blankIcon16;
        
        selectAllIcon24 = blankIcon24;
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Find16.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Find16.gif" );
        findIcon16 = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Find24.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Find24.gif" );
        findIcon24 = iconURL == null ? blankIcon24 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/FindAgain16.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/FindAgain16.gif" );
        findAgainIcon16 = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/FindAgain24.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/FindAgain24.gif" );
        findAgainIcon24 = iconURL == null ? blankIcon24 : new ImageIcon( iconURL );
        
        // Look and feel, client code, DTD generation and options take the placeholders.
        lookAndFeelIcon16 = blankIcon16;
        
        lookAndFeelIcon24 = blankIcon24;
        
        clientCodeIcon16 = blankIcon16;
        
        clientCodeIcon24 = blankIcon24;
        
        generateDtd16 = blankIcon16;
        
        generateDtd24 = blankIcon24;
        
        optionsIcon16 = blankIcon16;
        
        optionsIcon24 = blankIcon24;
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Help16.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Help16.gif" );
        helpIcon16 = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Help24.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Help24.gif" );
        helpIcon24 = iconURL == null ? blankIcon24 : new ImageIcon( iconURL );
       
        // Index takes the placeholders, while the search and about pairs around it load GIFs.
        indexIcon16 = blankIcon16;
        
        indexIcon24 = blankIcon24;
       
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Search16.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Search16.gif" );
        searchIcon16 = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/Search24.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/Search24.gif" );
        searchIcon24 = iconURL == null ? blankIcon24 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/About16.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/About16.gif" );
        aboutIcon16 = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/About24.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/About24.gif" );
        aboutIcon24 = iconURL == null ? blankIcon24 : new ImageIcon( iconURL );
       
        /*-------------------------------------------------------------------
         * Workbench standard icons
         *-------------------------------------------------------------------*/
        
        iconURL = stringResourceClass != null? 
            stringResourceClass.getResource( "icon/needsMerge.gif" ) :
                (stringResourceClass = loadClass( "com.borland.xml.toolkit.ide.StringResource" ))
                  .getResource( "icon/needsMerge.gif" );
        // Both synchronize fields are built from this one URL, so the 24-pixel assignment must
        // come before iconURL is overwritten; moved after the next lookup, it would pick up the
        // package folder image instead.
        synchronizeIcon16 = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );

        // A second ImageIcon over the same URL, shown at the image's own size and not scaled to
        // 24; only when the resource is missing does the pair differ, at 16 and 24 pixels.
        synchronizeIcon24 = iconURL == null ? blankIcon24 : new ImageIcon( iconURL );
        
        // The first use of the PackageTree cache loads that class through loadClass, which also
        // initializes it; names are then resolved in PackageTree's package directory through its
        // class loader.
        iconURL = packageTreeClass != null? 
            packageTreeClass.getResource( "icon/IconImplementationRepositoryFolder16.gif" ) :
                (packageTreeClass = loadClass( "com.borland.xml.toolkit.ide.PackageTree" ))
                  .getResource( "icon/IconImplementationRepositoryFolder16.gif" );
        // Tree icons have a single size, so the fallback is always blankIcon16.
        packageIcon = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );

        iconURL = packageTreeClass != null? 
            packageTreeClass.getResource( "icon/ActionSetClassPath.gif" ) :
                (packageTreeClass = loadClass( "com.borland.xml.toolkit.ide.PackageTree" ))
                  .getResource( "icon/ActionSetClassPath.gif" );
        classIcon = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );

        iconURL = packageTreeClass != null? 
            packageTreeClass.getResource( "icon/IconInterfaceDef16.gif" ) :
                (packageTreeClass = loadClass( "com.borland.xml.toolkit.ide.PackageTree" ))
                  .getResource( "icon/IconInterfaceDef16.gif" );
        interfaceIcon = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );

        iconURL = packageTreeClass != null? 
            packageTreeClass.getResource( "icon/IconApplicationFolder16.gif" ) :
                (packageTreeClass = loadClass( "com.borland.xml.toolkit.ide.PackageTree" ))
                  .getResource( "icon/IconApplicationFolder16.gif" );
        appIcon = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );

        // The ClassTree cache is filled here on first use in the same way, and the next three
        // lookups reuse it.
        iconURL = classTreeClass != null? 
            classTreeClass.getResource( "icon/IconImplementationRepository16.gif" ) :
                (classTreeClass = loadClass( "com.borland.xml.toolkit.ide.ClassTree" ))
                  .getResource( "icon/IconImplementationRepository16.gif" );
        pcdataIcon = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );

        iconURL = classTreeClass != null? 
            classTreeClass.getResource( "icon/IconEAR16.gif" ) :
                (classTreeClass = loadClass( "com.borland.xml.toolkit.ide.ClassTree" ))
                  .getResource( "icon/IconEAR16.gif" );
        emptyIcon = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );

        iconURL = classTreeClass != null? 
            classTreeClass.getResource( "icon/IconModuleDef16.gif" ) :
                (classTreeClass = loadClass( "com.borland.xml.toolkit.ide.ClassTree" ))
                  .getResource( "icon/IconModuleDef16.gif" );
        elementIcon = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );

        iconURL = classTreeClass != null? 
            classTreeClass.getResource( "icon/IconInterfaceRepository16.gif" ) :
                (classTreeClass = loadClass( "com.borland.xml.toolkit.ide.ClassTree" ))
                  .getResource( "icon/IconInterfaceRepository16.gif" );
        // After this last lookup all three class caches are non-null and every icon field is
        // assigned.
        orIcon = iconURL == null ? blankIcon16 : new ImageIcon( iconURL );

    }
    
    // avoid multiple reloads of commonly accessed classes
    static Class classTreeClass;
    /**
     * These fields have no initializer, so the values stored while the earlier static block runs
     * are kept; an explicit initializer such as = null would run after that block in textual order
     * and clear the cache.
     */
    static Class packageTreeClass;
    static Class stringResourceClass;
    
    /**
     * Resolves a class by its fully qualified name; the one-argument Class.forName uses the
     * caller's class loader and initializes the class it returns.
     */
    static Class loadClass( String classname ) {
        try {
            // A non-null Class is always returned here, so callers can call getResource on the
            // result directly.
            return Class.forName(classname);
            
        } catch( ClassNotFoundException x ) {
            // NoClassDefFoundError is an Error, so when this runs during the static block it
            // leaves the initializer as is; IconSource then fails to initialize and later uses
            // throw NoClassDefFoundError, rather than falling back to blank icons.
            throw new NoClassDefFoundError( x.getMessage() );
        }
    }

}
