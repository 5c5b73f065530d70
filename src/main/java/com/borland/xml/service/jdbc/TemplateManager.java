package com.borland.xml.service.jdbc;

import com.borland.xml.service.jdbc.model.Classes;
import com.borland.xml.service.jdbc.model.ObjectModel;

import java.net.URL;
import java.util.Hashtable;

/**
 *  Provides a single point of access for all templates. Used to load
 *  templates from the resource bundle. Gets the object model implementer
 *  through its constructor arguments.
 *
 */


public class TemplateManager implements TemplateCache
{

	Hashtable cacheTemplate = new Hashtable();


	boolean Debug = false;

	/**
	Constructor
	@param fname string
	 */

	public TemplateManager(String fname)
	{

		this.model =  ObjectModel.unmarshal(fname);
    }

    public TemplateManager(ObjectModel om)
    {
        this.model = om;
    }

	ObjectModel model;



    /**
     *  This function loads templates from the default resource bundle.
     *  It will also use a cache which keeps templates in memory so one request
     *  to the file system is issued per template.
     */

	public Template LoadTemp(  String TName )
	{

		if (cacheTemplate.containsKey(TName))
		{
			return (Template) cacheTemplate.get(TName);
		}

		try
		{
			Template t = new Template();
			t.LoadTemplate(TName);
			cacheTemplate.put(TName, t);
			return t;
		}
		catch(TemplateException te)
		{
			if (Debug) te.printStackTrace();
			throw new IllegalArgumentException(TName + ": " + te.getMessage(), te);
		}
    }

    /**
     *  This function loads templates from an external file given its URL.
     *  It will also use a cache which keeps templates in memory so one request
     *  to the file system is issued per template.
     */

    public Template LoadTemp(  URL u, String TName )
    {

        if (cacheTemplate.containsKey(TName))
        {
            return (Template) cacheTemplate.get(TName);
        }

        try
        {
            Template t = new Template();
            t.LoadTemplate(u);
            cacheTemplate.put(TName, t);
            return t;
        }
        catch(TemplateException te)
        {
            if (Debug) te.printStackTrace();
            throw new IllegalArgumentException(TName + ": " + te.getMessage(), te);
        }
    }
    /**
     *  Creates a working template, which is a runtime instance of the template
     *  with values filled from the object model.
     *
     *  @param c     the class that is going to be associated with this template
     *  @param TName the template name in the resource bundle. It is simply a Resource
     *               path.
     */

	public WorkingTemplate ChooseTemplate( Classes c, String TName)
	{

		Template template = LoadTemp( TName );

		WorkingTemplate workingTemp = new WorkingTemplate( c, template, this );

		return workingTemp;
    }

    /**
     *  Creates a working template from a template that's based in a file accesible through
     *  a URL. Useful for generating classes based on an object model.  For instance
     *  when creating the main classes from the object model instance.
     *
     *  @param c     the class that is going to be associated with this template
     *  @param TName the path to the file that contains this template. It is used
     *               as a ID in the cache.
     */

    public WorkingTemplate ChooseTemplateByURL( Classes c, String TName)
    {
        Template template = LoadTemp(  TemplateManager.class.getResource(TName), TName);

        WorkingTemplate workingTemp = new WorkingTemplate( c, template, this );

        return workingTemp;
    }

    public Classes getClassbyName( String cname )
    {
    	Classes[] classes = this.model.getClasses();

        for (int i=0; i<classes.length; i++)
          if (classes[i].getNameText().trim().equals(cname.trim()))
            return classes[i];

        return null;
    }

    public static void main(String[] args)
    {
      TemplateManager cg = new TemplateManager(args[0]);
      com.borland.xml.service.jdbc.model.Classes[] c = cg.model.getClasses();
      String path = "/com/borland/xml/service/jdbc/";
      for (int i=0; i<c.length; i++)
      {
        WorkingTemplate wt = cg.ChooseTemplateByURL(c[i], path+"cover.tmp");
        System.out.println("/******************\t"+c[i].getNameText()+"\t****************/");
        wt.setTempString(Function.replaceStringUnquoted(wt.getTempString(), "@path", path));
        System.out.println(wt.CreateFromTemp());
      }

    }
}
