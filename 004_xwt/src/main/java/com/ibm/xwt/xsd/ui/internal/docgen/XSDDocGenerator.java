/*
 * Runs the framed or frameless HTML generator for the current file and output location, reports
 * progress around the run, and records the main HTML file it produced.
 */
package com.ibm.xwt.xsd.ui.internal.docgen;

import com.ibm.xwt.xsd.ui.internal.docgen.common.DocGenerator;

import org.eclipse.core.runtime.IProgressMonitor;

public class XSDDocGenerator extends DocGenerator
{  
  protected void generateWithFrames(IProgressMonitor monitor) throws Exception
  { 
    XSDHTMLFramesGenerator action = new XSDHTMLFramesGenerator(iFile, outputLocation);
    
    // Progress is reported as 30 units before the generator runs and 90 more after it finishes.
    monitor.worked(30);
    
    action.run();

    monitor.worked(90);
                    
    // The generated file path is taken from the generator only after run, since that is when it is
    // set.
    generatedHTMLFile = action.getGeneratedHTMLFile();
  }

  protected void generateWithoutFrames(IProgressMonitor monitor) throws Exception
  {    
    XSDHTMLNoFramesGenerator action = new XSDHTMLNoFramesGenerator(iFile, outputLocation);   
      
    monitor.worked(30);
    
    action.run();

    monitor.worked(90);

    generatedHTMLFile = action.getGeneratedHTMLFile();
  }
}
