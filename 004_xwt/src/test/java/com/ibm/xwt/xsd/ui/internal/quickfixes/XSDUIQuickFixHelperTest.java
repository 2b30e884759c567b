/*
 * Checks which problem keys and locations XSDUIQuickFixHelper turns into a proposal.
 */
package com.ibm.xwt.xsd.ui.internal.quickfixes;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Which schema problems get the "remove unused import" fix. */
public class XSDUIQuickFixHelperTest {

	@Test
	public void onlyAnUnusedImportWithItsLocationGetsTheFix() {
		assertTrue(XSDUIQuickFixHelper.getCompletionProposal("src-import.0.2", "//@contents.0") instanceof XSDRemoveUnusedImportCompletionProposal);
		// Without a problem URI the same key yields no proposal.
		assertNull(XSDUIQuickFixHelper.getCompletionProposal("src-import.0.2", null));
		assertNull(XSDUIQuickFixHelper.getCompletionProposal("_UI_UnresolvedTypeDefinition_message", "//@contents.0"));
	}
}
