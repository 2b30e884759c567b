package com.ibm.xwt.xsd.ui.internal;

import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.IExpandable;
import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.IFocusExpandable;
import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.ReferencedTypeColumnEditPart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.INavigationLocation;
import org.eclipse.ui.NavigationLocation;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDAdapterFactory;
import org.eclipse.wst.xsd.ui.internal.adt.actions.SetInputToGraphView;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IField;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IType;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDSchema;

/**
 * A place in the XSD editor's navigation history: the component the design view showed, and which
 * of its expandables (fields showing their types, a type showing its base) were expanded, each
 * named by its path of field and type names from the top of the diagram. The plug-in keeps the
 * latest location of each design object (addExpansionPath), so that going back to a component
 * brings back the expansions it had when the user last left it (getExpansionPath).
 */
public class RADNavigationLocation extends NavigationLocation
{
  protected XSDConcreteComponent component;
  protected List expansionPaths = new ArrayList();

  public RADNavigationLocation(IEditorPart part, XSDConcreteComponent component, EditPart editPart)
  {
    super(part);
    this.component = component;
    if (editPart != null)
    {
      record(editPart.getRoot().getContents(), "");
    }
    if (component != null)
    {
      XSDEditorExtensionPlugin.getDefault().addExpansionPath(getDesignObject(), this);
    }
  }

  protected Object getDesignObject()
  {
    return XSDAdapterFactory.getInstance().adapt(component);
  }

  /** The parent's path, and the name of the part's field or type if it shows one. */
  protected static String getPath(EditPart editPart, String parentPath)
  {
    Object model = editPart.getModel();
    if (model instanceof IField)
    {
      return parentPath + "/" + ((IField) model).getName();
    }
    return model instanceof IType ? parentPath + "/" + ((IType) model).getName() : parentPath;
  }

  protected void record(EditPart editPart, String parentPath)
  {
    String path = getPath(editPart, parentPath);
    if (editPart instanceof IExpandable && ((IExpandable) editPart).isExpanded())
    {
      expansionPaths.add(path);
    }
    for (Iterator i = editPart.getChildren().iterator(); i.hasNext();)
    {
      record((EditPart) i.next(), path);
    }
  }

  /**
   * Gives each expandable the state its path had; returns whether any changed. The parts are read
   * as they are now, since a change adds or removes parts.
   */
  protected static boolean expand(EditPart editPart, String parentPath, List paths)
  {
    String path = getPath(editPart, parentPath);
    boolean changed = false;
    if (editPart instanceof IExpandable && ((IExpandable) editPart).isExpanded() != paths.contains(path))
    {
      IExpandable expandable = (IExpandable) editPart;
      expandable.setIsExpanded(!expandable.isExpanded());
      if (expandable instanceof IFocusExpandable)
      {
        ((IFocusExpandable) expandable).setExpansionButtonState(String.valueOf(expandable.isExpanded()));
        ((IFocusExpandable) expandable).refreshExpandable();
      }
      changed = true;
    }
    for (Iterator i = new ArrayList(editPart.getChildren()).iterator(); i.hasNext();)
    {
      EditPart child = (EditPart) i.next();
      if (child.getParent() == editPart)
      {
        changed |= expand(child, path, paths);
      }
    }
    return changed;
  }

  /**
   * Refreshes the columns of expanded types top down, so that each follows the column to its left.
   */
  protected static void refreshColumns(EditPart editPart)
  {
    if (editPart instanceof ReferencedTypeColumnEditPart)
    {
      editPart.refresh();
    }
    for (Iterator i = new ArrayList(editPart.getChildren()).iterator(); i.hasNext();)
    {
      EditPart child = (EditPart) i.next();
      if (child.getParent() == editPart)
      {
        refreshColumns(child);
      }
    }
  }

  protected GraphicalViewer getViewer()
  {
    IEditorPart part = getEditorPart();
    return part != null ? part.getAdapter(GraphicalViewer.class) : null;
  }

  /**
   * Shows the component again, with the expansions of its latest location.
   */
  public void restoreLocation()
  {
    IEditorPart part = getEditorPart();
    if (part == null || component == null)
    {
      return;
    }
    new SetInputToGraphView(part, getDesignObject()).run();
    RADNavigationLocation latest = XSDEditorExtensionPlugin.getDefault().getExpansionPath(getDesignObject());
    List paths = latest != null ? latest.expansionPaths : expansionPaths;
    GraphicalViewer viewer = getViewer();
    // An expansion brings new expandables into view; a few rounds settle the deepest.
    for (int round = 0; viewer != null && round < 10 && expand(viewer.getContents(), "", paths); round++)
    {
      refreshColumns(viewer.getContents());
    }
  }

  public boolean mergeInto(INavigationLocation location)
  {
    return location instanceof RADNavigationLocation && ((RADNavigationLocation) location).component == component;
  }

  public void saveState(IMemento memento)
  {
    if (component != null && component.eResource() != null)
    {
      memento.putString("component", component.eResource().getURIFragment(component));
    }
    memento.putString("expansions", String.join("\n", expansionPaths));
  }

  public void restoreState(IMemento memento)
  {
    XSDSchema schema = getEditorPart() != null ? getEditorPart().getAdapter(XSDSchema.class) : null;
    String fragment = memento.getString("component");
    if (schema != null && schema.eResource() != null && fragment != null)
    {
      component = (XSDConcreteComponent) schema.eResource().getEObject(fragment);
    }
    String expansions = memento.getString("expansions");
    expansionPaths = expansions == null || expansions.length() == 0 ? new ArrayList() : new ArrayList(Arrays.asList(expansions.split("\n")));
  }

  /**
   * Takes in the expansions the user has made since, while the design view still shows the
   * component; this location becomes the component's latest.
   */
  public void update()
  {
    GraphicalViewer viewer = getViewer();
    if (component != null && viewer != null && viewer.getContents() != null && viewer.getContents().getModel() == getDesignObject())
    {
      expansionPaths.clear();
      record(viewer.getContents(), "");
      XSDEditorExtensionPlugin.getDefault().addExpansionPath(getDesignObject(), this);
    }
  }
}
