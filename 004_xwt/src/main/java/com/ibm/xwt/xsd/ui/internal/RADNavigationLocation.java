package com.ibm.xwt.xsd.ui.internal;

import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.IExpandable;
import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.IFocusExpandable;
import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.RootHolderEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.INavigationLocation;
import org.eclipse.ui.NavigationLocation;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDAdapterFactory;
import org.eclipse.wst.xsd.ui.internal.adt.actions.SetInputToGraphView;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDSchema;

/**
 * A place in the XSD editor's navigation history: the component the design view showed, and
 * whether the expandable of its focus (the first field or the type's base) was expanded. The plug-in
 * keeps the latest location of each design object, so its expansion comes back when it is shown
 * again.
 */
public class RADNavigationLocation extends NavigationLocation
{
  protected XSDConcreteComponent component;
  protected boolean expanded;

  public RADNavigationLocation(IEditorPart part, XSDConcreteComponent component, EditPart editPart)
  {
    super(part);
    this.component = component;
    IExpandable expandable = getFocusExpandable(editPart);
    expanded = expandable != null && expandable.isExpanded();
    if (component != null)
    {
      XSDEditorExtensionPlugin.getDefault().addExpansionPath(getDesignObject(), this);
    }
  }

  protected Object getDesignObject()
  {
    return XSDAdapterFactory.getInstance().adapt(component);
  }

  protected static IExpandable getFocusExpandable(EditPart editPart)
  {
    return editPart instanceof RootHolderEditPart ? ((RootHolderEditPart) editPart).getFocusExpandableEditPart() : null;
  }

  /**
   * Shows the component again and gives its focus expandable the state it had.
   */
  public void restoreLocation()
  {
    IEditorPart part = getEditorPart();
    if (part == null || component == null)
    {
      return;
    }
    new SetInputToGraphView(part, getDesignObject()).run();
    GraphicalViewer viewer = (GraphicalViewer) part.getAdapter(GraphicalViewer.class);
    EditPart contents = viewer != null ? viewer.getContents() : null;
    if (contents != null && !contents.getChildren().isEmpty())
    {
      IExpandable expandable = getFocusExpandable((EditPart) contents.getChildren().get(0));
      if (expandable != null && expandable.isExpanded() != expanded)
      {
        expandable.setIsExpanded(expanded);
        if (expandable instanceof IFocusExpandable)
        {
          ((IFocusExpandable) expandable).refreshExpandable();
        }
      }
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
    memento.putString("expanded", String.valueOf(expanded));
  }

  public void restoreState(IMemento memento)
  {
    XSDSchema schema = getEditorPart() != null ? (XSDSchema) getEditorPart().getAdapter(XSDSchema.class) : null;
    String fragment = memento.getString("component");
    if (schema != null && schema.eResource() != null && fragment != null)
    {
      component = (XSDConcreteComponent) schema.eResource().getEObject(fragment);
    }
    expanded = "true".equals(memento.getString("expanded"));
  }

  public void update()
  {
  }
}
