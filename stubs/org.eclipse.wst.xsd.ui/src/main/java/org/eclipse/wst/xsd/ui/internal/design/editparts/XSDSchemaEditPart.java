/* Stand-in for WST's XSD editor XSDSchemaEditPart: the schema view, rows (holders) of category boxes. */
package org.eclipse.wst.xsd.ui.internal.design.editparts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDSchemaAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.AbstractModelCollection;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IADTObject;

public class XSDSchemaEditPart extends BaseEditPart {

	/** A row of the schema view: the categories side by side. */
	public class Holder extends AbstractModelCollection {
		protected List list;

		public Holder(List list) {
			super((IADTObject) XSDSchemaEditPart.this.getModel(), "Holder");
			this.list = list;
		}

		public List getChildren() {
			return list;
		}
	}

	protected List holders;

	protected IFigure createFigure() {
		Figure figure = new Figure();
		ToolbarLayout layout = new ToolbarLayout(false);
		layout.setSpacing(30);
		figure.setLayoutManager(layout);
		return figure;
	}

	/** Directives; elements and attributes; types and groups. */
	protected List getModelChildren() {
		if (holders == null) {
			XSDSchemaAdapter schema = (XSDSchemaAdapter) getModel();
			holders = new ArrayList();
			holders.add(new Holder(Arrays.asList(schema.getCategory(CategoryAdapter.DIRECTIVES))));
			holders.add(new Holder(Arrays.asList(schema.getCategory(CategoryAdapter.ELEMENTS), schema.getCategory(CategoryAdapter.ATTRIBUTES))));
			holders.add(new Holder(Arrays.asList(schema.getCategory(CategoryAdapter.TYPES), schema.getCategory(CategoryAdapter.GROUPS))));
		}
		return holders;
	}
}
