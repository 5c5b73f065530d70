package com.borland.xml.service.jdbc;

import com.borland.xml.service.jdbc.model.Classes;

import java.util.StringTokenizer;

/**
 *  Encapsulates the code templates and provides a method for creating the template
 */


public  class WorkingTemplate {
	Template template;
	Classes classes;
    String MyTemplate;

    TemplateCache tcache = null;


	public WorkingTemplate( Classes c, Template t, TemplateCache tc) {
        template       = t;
		classes        = c;
        tcache = tc;
        setWorkingTemplate();
    }

    public WorkingTemplate( Classes c, Template t) {
        template       = t;
		classes        = c;
        setWorkingTemplate();
    }

    /**
     *  Initializes a working class and sets the the appropriate template
     *  by evaluating the function: template >  if the template has a function
     *  "chooseTemplate", execute it and get the template section from the list of templates
     */

	void setWorkingTemplate() {

		if (template.functions.containsKey("chooseTemplate")) {
			//execute the code in chooseTemplate function
			//and get a string template
            Function function;
            if (this.tcache != null)
    		  function = new Function(classes, template, ((FunctionSC)template.functions.get("chooseTemplate")).fsrc, this.tcache);
            else
              function = new Function(classes, template, ((FunctionSC)template.functions.get("chooseTemplate")).fsrc);

            MyTemplate = function.call();
		}
		else //the default template
		{
			MyTemplate = (String) template.templates.get("Default");
		}
    }

    /**
     *  This method create a string that represents the final instance of this
     *  template based on the configured object model.
     */

	public String CreateFromTemp () {
		String src = "";
		StringTokenizer st = new StringTokenizer (MyTemplate, "\n");

		while (st.hasMoreTokens()) {
			String line = st.nextToken();

			if (line.trim().startsWith("/~")) { //function initialization
				//initialize everything for the Function
				src = src.concat(getFunction(st)+"\n");
			}
			else if (line.indexOf("[") != -1) {
				src = src.concat(replace(line)+"\n");
			}
			else
			{
				src = src.concat(line+"\n");
			}
		}

		return src;
    }

    /**
     *  Process a function definition and creates a Function instance and calls its
     *  execution passing it the function string.
     */

	String getFunction(StringTokenizer st) {

		String line = "";
		String functionsrc = "";

		while (st.hasMoreTokens()) {
			line = st.nextToken();

			if (line.indexOf("~/") != -1) {
				return callFunction( functionsrc );
			}
			else
			{
				functionsrc = functionsrc.concat( line+"\n" );
			}
		}
		return "";
    }

	//execute the function in the functionsrc parameter
	String callFunction( String fsrc ) {
        Function function;
        if (this.tcache != null)
  		  function = new Function( classes, template, fsrc, this.tcache );
        else
          function = new Function( classes, template, fsrc );

        return function.call();
    }

    /**
     *  This function gets a line of code and inserts the values replacing the stuff
     *  between brackets.
     *
     *  ex.
     *
     *  package [id]; -- becomes -- > package com.fghj.aaa;
     *
     */
	String replace(String line) {

        String ts = line;
		String ret = "";

        while (ts.indexOf("[") != -1 && ts.indexOf("]", ts.indexOf("[")) != -1) {
			ret = ret.concat(ts.substring(0, ts.indexOf("[")));
			String variable = ts.substring (ts.indexOf("[") + 1, ts.indexOf("]", ts.indexOf("[")));
			ret = ret.concat(OMUtil.getModelVariable (classes, variable));
			ts = ts.substring(ts.indexOf("]", ts.indexOf("[")) + 1);
		}

		if (ts.length() > 0)
			ret = ret.concat(ts);

		return ret;
    }

    /**
     *  sets the string that will be processed.
     */

	public void setTempString(String ts) {
        this.MyTemplate = ts;
	}

    /**
     *  gets the template string.
     */

	public String getTempString() {
		return this.MyTemplate;
    }
}
