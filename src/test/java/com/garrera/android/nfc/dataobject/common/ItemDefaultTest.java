/*
 * Loads the default layout and checks its fixed numbers: property block 4, student blocks 1, 2,
 * 60, 61 and 62, and 21 item elements, the first being CODE_HW with one block.
 */
package com.garrera.android.nfc.dataobject.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.garrera.android.nfc.dataobject.common.model.ItemDefault_XML;
import com.garrera.android.nfc.dataobject.common.model.ItemElement_XML;

import org.junit.Test;

public class ItemDefaultTest {

	@Test
	public void readsTheDefaultLayout() throws Exception {
		ItemDefault_XML layout = ItemDefault.readItemDefault_XML();

		assertEquals(4, layout.getPropertyBlockNo());
		assertArrayEquals(new int[] { 1, 2, 60, 61, 62 }, layout.getStuBlockNo());
		assertEquals(21, layout.getElements().size());
		ItemElement_XML first = layout.getElements().get(0);
		assertEquals(ItemDefault.CODE_HW, first.getCode());
		assertEquals(1, first.getBlockNum());
		// Indexing by CODE_YY - 1 relies on the elements being listed by code, starting from 1.
		assertEquals(2, layout.getElements().get(ItemDefault.CODE_YY - 1).getBlockNum());
	}
}
