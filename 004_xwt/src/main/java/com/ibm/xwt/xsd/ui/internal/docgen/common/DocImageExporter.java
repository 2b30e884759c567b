/*
 * Renders a model object as a diagram off screen and writes the picture to a JPEG file. process
 * builds a parentless TempWindow, whose createContents creates the viewer, installs the supplied
 * edit part factory and sets a RootContentEditPart holding the model as its contents. save then
 * paints the viewer's printable layers into an image sized to their bounds and saves it to the
 * path set by setLocation. The viewer is only assigned inside createContents, so save needs
 * process to have run first, and endProcess closes the window afterwards.
 */
package com.ibm.xwt.xsd.ui.internal.docgen.common;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.editparts.ScalableRootEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.IHolderEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.RootContentEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.RootEditPart;
import org.eclipse.wst.xsd.ui.internal.design.layouts.ContainerLayout;

public class DocImageExporter
{
  protected ScrollingGraphicalViewer viewer;
  protected String saveFilePath;
  protected int format;

  protected EditPartFactory editPartFactory;
  private TempWindow tempWindow;
  protected Object model;

  public DocImageExporter(EditPartFactory editPartFactory)
  {
    this.editPartFactory = editPartFactory; 
  }

  public void setLocation(String location)
  {
    this.saveFilePath = location;
  }

  public boolean save()
  {
    // The format is reset to JPEG on every call, so any earlier value is overwritten.
    format = SWT.IMAGE_JPEG;

    try
    {
      saveFigureAsImage();
      return true;
    }
    catch (Exception e)
    {
      // Every exception, such as an unset location or a missing viewer, becomes false, and the
      // cause is not passed on.
      return false;
    }
  }

  private void saveFigureAsImage()
  {
    // The root edit part is looked up in the registry under LayerManager.ID, and the cast throws
    // if it is not scalable, which save reports as false.
    ScalableRootEditPart rootEditPart = (ScalableRootEditPart)viewer.getEditPartRegistry().get(LayerManager.ID);
    IFigure rootFigure = rootEditPart.getLayer(LayerConstants.PRINTABLE_LAYERS);
    // The image takes these bounds, so a 400 by 300 layer gives a 400 by 300 image, and a zero
    // width or height makes the Image constructor throw.
    Rectangle rootFigureBounds = rootFigure.getBounds();

    Control figureCanvas = viewer.getControl();
    GC canvasGC = new GC(figureCanvas);
    Image img = new Image(null, rootFigureBounds.width, rootFigureBounds.height);
    GC imgGC = new GC(img);
    // Copying colours, font and line settings from a GC on the canvas makes the off-screen
    // painting start from the same defaults as the screen.
    imgGC.setBackground(canvasGC.getBackground());
    imgGC.setForeground(canvasGC.getForeground());
    imgGC.setFont(canvasGC.getFont());
    imgGC.setLineStyle(canvasGC.getLineStyle());
    imgGC.setLineWidth(canvasGC.getLineWidth());
    Graphics imgGraphics = new SWTGraphics(imgGC);

    try
    {
      rootFigure.paint(imgGraphics);

      ImageData[] imgData = new ImageData[1];
      imgData[0] = img.getImageData();
      ImageLoader imgLoader = new ImageLoader();
      imgLoader.data = imgData;
      imgLoader.save(this.saveFilePath, this.format);
    }
    finally
    {
      // The Graphics wrapper is disposed before the GCs it uses, and all four resources are
      // released even when painting or saving throws.
      imgGraphics.dispose();
      canvasGC.dispose();
      imgGC.dispose();
      img.dispose();
    }

  }

  public void process(Object o)
  {
    tempWindow = new TempWindow();
    model = o;
    // create builds the shell and calls createContents, but the window is never opened, so nothing
    // appears on screen.
    tempWindow.create();
  }

  public void endProcess()
  {
    // Calling this before process throws a NullPointerException because tempWindow is still null.
    tempWindow.close();
    tempWindow = null;
  }

  // Window without a parent shell that hosts the viewer used for rendering
  protected class TempWindow extends Window
  {

    public TempWindow ()
    {
      // The provider returns null, so the window's shell has no parent.
      super(new IShellProvider() {
  	    public Shell getShell()
		{
		  return null;
		}
	  });
    }

    protected Control createContents(Composite parent)
    {
      viewer= new ScrollingGraphicalViewer();
      Composite c = new Composite(parent, SWT.NONE);
      c.setBackground(ColorConstants.white);
      FillLayout fillLayout = new FillLayout ();
      c.setLayout (fillLayout);
      RootEditPart root = new RootEditPart();
      viewer.setRootEditPart(root);
      viewer.createControl(c);
      viewer.getControl().setBackground(ColorConstants.white);

      // The factory must be set before setContents, because setting the contents builds the child
      // edit parts through it.
      viewer.setEditPartFactory(editPartFactory);
      EditPart content = null;
      try
      {
        content = getContentsEditPart();
        // The model is attached first so that the children are built from the current model.
        content.setModel(model);

        viewer.setContents(content);
      }
      catch(Exception e)
      {
        // The failure is passed on: an empty viewer would give an empty picture.
        throw e;
      }
      
      return c;      
    }

  }
  
  protected EditPart getContentsEditPart()
  {
	RootContentEditPart root = new RootContentEditPart();
	
	ContainerLayout clayout = new ContainerLayout();
	
	  clayout.setBorder(30);
	root.getFigure().setLayoutManager(clayout);
	return root;
  }

  public void setModel(Object model)
  {
    this.model = model;
  }
  
  public GraphicalViewer getGraphicalViewer()
  {
    return viewer;
  }
  
  public EditPart getFocusEditPart()
  {
    return getEditPart(viewer.getContents());
  }  
  
  /**
   * The search is depth first: it checks the direct children, then recurses into each child in
   * order, and returns null when nothing matches.
   */
  protected EditPart getEditPart(EditPart parent)
  {
    EditPart result = null;
    for (java.util.Iterator i= parent.getChildren().iterator(); i.hasNext();)
    {
      EditPart editPart = (EditPart) i.next();
      // Models are compared by identity, not equals, and holder edit parts are skipped even when
      // their model matches.
      if(editPart.getModel() == model && (editPart instanceof IHolderEditPart == false))
      {
        result = editPart;
        break;
      }
    }
    if(result == null)
    {
      for (java.util.Iterator i= parent.getChildren().iterator(); i.hasNext();)
      {
        EditPart editPart = (EditPart) i.next();
        EditPart ret = getEditPart(editPart);
        if(ret != null)
        {
          result = ret;
          break;
        }
      }
    }

    return result;
  }
  
}
