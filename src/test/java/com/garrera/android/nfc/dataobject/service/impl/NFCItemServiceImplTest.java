/*
 * Drives NFCItemServiceImpl against an in-memory MIFARE Classic card under Robolectric, with a new
 * card before each test. Most tests build data in the order student record, item properties, item
 * results, and read each back through the service. Under the default layout the student sits in
 * blocks 1, 2 and 60 to 62 (sectors 0 and 15), and results start at block 12, skipping each
 * sector's trailer block. Key tests rekey whole sectors and check which calls then fail.
 */
package com.garrera.android.nfc.dataobject.service.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.nfc.NfcAdapter;

import com.garrera.android.nfc.dataobject.common.IC_ResultResolve;
import com.garrera.android.nfc.dataobject.entity.IC_ItemResult;
import com.garrera.android.nfc.dataobject.entity.IC_Result;
import com.garrera.android.nfc.dataobject.entity.ItemProperty;
import com.garrera.android.nfc.dataobject.entity.Student;
import com.garrera.android.nfc.dataobject.service.IItemService;
import com.garrera.android.nfc.stub.MifareClassicCard;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NFCItemServiceImplTest {
	/**
	 * Matches key A in every trailer of a fresh card, so it opens any sector not yet rekeyed.
	 */
	private static final byte[] DEFAULT_KEY = { -1, -1, -1, -1, -1, -1 };
	/**
	 * Once a sector holds this key, DEFAULT_KEY no longer authenticates there.
	 */
	private static final byte[] KEY = { 1, 2, 3, 4, 5, 6 };

	private IItemService service;

	@Before
	public void openCard() throws Exception {
		service = new NFCItemServiceImpl(new MifareClassicCard().discover());
	}

	private void writeStudent() throws Exception {
		assertTrue(service.IC_WriteStuInfo(new Student("20260001", "张三", 1, 0, 3, "一班")));
	}

	/**
	 * Writes the student first, then one property per code whose read-back groupNum is 300 + i and
	 * trackNum i + 1. Start blocks follow list order.
	 */
	private void writeProperties(int... codes) throws Exception {
		writeStudent();
		ItemProperty[] properties = new ItemProperty[codes.length];
		for (int i = 0; i < codes.length; i++) {
			properties[i] = new ItemProperty(codes[i], 0, 0, 300 + i, i + 1);
		}
		assertTrue(service.IC_WriteProperty(Arrays.asList(properties)));
	}

	/**
	 * All four results are flagged 1. The first and third carry penalty 2, which
	 * writesResultsInEachLayout reads back from the first.
	 */
	private static IC_Result[] results(int first, int second, int third, int fourth) {
		return new IC_Result[] { new IC_Result(first, 1, 2, 0), new IC_Result(second, 1, 0, 0),
				new IC_Result(third, 1, 2, 0), new IC_Result(fourth, 1, 0, 0) };
	}

	private static void assertValues(IC_ItemResult result, int... values) {
		for (int i = 0; i < values.length; i++) {
			assertEquals(values[i], result.getResult()[i].getResultVal());
			assertEquals(1, result.getResult()[i].getResultFlag());
		}
	}

	@Test
	public void opensOnlyADiscoveredCard() throws Exception {
		// Even a blank card yields a Student rather than null.
		assertNotNull(service.IC_ReadStuInfo());
		// An NDEF intent carrying no tag must make the constructor throw.
		assertThrows(Exception.class,
				() -> new NFCItemServiceImpl(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)));
	}

	@Test
	public void writesTheStudentRecord() throws Exception {
		writeStudent();

		Student student = service.IC_ReadStuInfo();
		assertEquals("20260001", student.getStuCode());
		assertEquals("张三", student.getStuName());
		assertEquals(1, student.getSex());
		// 6 is none of the constructor's arguments, so propertyNum is not the value passed in.
		assertEquals(6, student.getPropertyNum());
		assertEquals(3, student.getStuItemNum());
		assertEquals("一班", student.getExpand());
	}

	@Test
	public void readsNoStudentWhenABlockWontOpen() throws Exception {
		writeStudent();
		// Sector 15 holds student blocks 60 to 62, so rekeying it alone makes the whole read
		// return null, even though sector 0 still opens.
		assertTrue(service.IC_ChangePassword(15, KEY));

		assertNull(service.IC_ReadStuInfo());
	}

	@Test
	public void writesPropertiesWithTheLayoutsBlockCount() throws Exception {
		writeStudent();
		// The 40 and 5 passed in are not kept. Code 2 is placed at block 12 and gets its two-block
		// count from the layout.
		assertTrue(service.IC_WriteProperty(Arrays.asList(new ItemProperty(2, 40, 5, 300, 3))));

		ItemProperty property = service.IC_ReadProperty(2);
		assertEquals(12, property.getBlock());
		assertEquals(2, property.getBlockNum());
		assertEquals(300, property.getGroupNum());
		assertEquals(3, property.getTrackNum());
	}

	@Test
	public void readsThePropertyOfOneCode() throws Exception {
		writeProperties(1, 9);

		ItemProperty property = service.IC_ReadProperty(9);
		assertEquals(9, property.getItemCode());
		// Code 1 takes block 12 alone, so code 9, written second, starts at 13.
		assertEquals(13, property.getBlock());
		assertEquals(1, property.getBlockNum());
	}

	@Test
	public void readsAllNonEmptyProperties() throws Exception {
		writeProperties(5, 2, 1);

		List<ItemProperty> properties = service.IC_ReadAllProperties();
		// Only written properties come back, in write order rather than by code.
		assertEquals(3, properties.size());
		assertEquals(5, properties.get(0).getItemCode());
		assertEquals(2, properties.get(1).getItemCode());
		assertEquals(1, properties.get(2).getItemCode());
	}

	@Test
	public void readsAllPropertiesFromASingleBlock() throws Exception {
		assertTrue(service.IC_WriteStuInfo(new Student("20260001", "张三", 1, 1, 2, "一班")));
		assertTrue(service.IC_WriteProperty(Arrays.asList(new ItemProperty(1, 0, 0, 1, 2),
				new ItemProperty(9, 0, 0, 1, 2))));

		assertEquals(2, service.IC_ReadAllProperties().size());
	}

	@Test
	public void resultBlocksFollowEachOtherAndSkipTrailers() throws Exception {
		writeProperties(1, 2, 3, 4);

		int[] starts = service.IC_ReadAllProperties().stream().mapToInt(ItemProperty::getBlock).toArray();
		// Code 1 takes 12 and code 2 takes 13 and 14. Block 15 is sector 3's trailer, so code 3
		// takes 16 and 17 and code 4 starts at 18.
		assertArrayEquals(new int[] { 12, 13, 16, 18 }, starts);
	}

	@Test
	public void writesResultsInEachLayout() throws Exception {
		writeProperties(1, 2, 5);
		for (int code : new int[] { 1, 2, 5 }) {
			assertTrue(service.IC_WriteItemResult(new IC_ItemResult(code, 0, 0, results(code, 20, 30, 40))));
		}

		for (int code : new int[] { 1, 2, 5 }) {
			IC_ItemResult result = service.IC_ReadItemResult(code);
			assertEquals(code, result.getItemCode());
			assertValues(result, code, 20, 30, 40);
			assertEquals(2, result.getResult()[0].getPenalVal());
		}
	}

	@Test
	public void readsThreeBlockResultsInBothGroupLayouts() throws Exception {
		IC_Result[] six = Arrays.copyOf(results(1, 2, 3, 4), 6);
		six[4] = new IC_Result(5, 1, 0, 0);
		six[5] = new IC_Result(6, 1, 0, 0);
		IC_ItemResult written = new IC_ItemResult(2, 12, 3, six);
		ItemProperty property = new ItemProperty(2, 12, 3, 3, 2);

		// Bypasses the card and round-trips six results through both setResult2/getResult2 and
		// setResult3/getResult3. Each must return all six values with flag 1.
		assertValues(IC_ResultResolve.getResult2(IC_ResultResolve.setResult2(written), property), 1, 2, 3, 4, 5, 6);
		assertValues(IC_ResultResolve.getResult3(IC_ResultResolve.setResult3(written), property), 1, 2, 3, 4, 5, 6);
	}

	@Test
	public void readsResultsAcrossASectorTrailer() throws Exception {
		writeProperties(1, 9, 2);
		assertTrue(service.IC_WriteItemResult(new IC_ItemResult(2, 0, 0, results(10, 20, 30, 40))));

		IC_ItemResult result = service.IC_ReadItemResult(2);
		// Code 1 is at 12 and code 9 at 13, so code 2's two blocks are 14 and 16, split by trailer
		// block 15.
		assertEquals(14, result.getStartBlk());
		assertValues(result, 10, 20, 30, 40);
	}

	@Test
	public void keepsSignsAndEmptyResults() throws Exception {
		writeProperties(2);
		IC_Result[] results = results(-5, 7, 0, 9);
		// Flag 0 marks an empty result: its 7 comes back as value 0 with flag 0, while -5 keeps
		// its sign.
		results[1] = new IC_Result(7, 0, 3, 0);
		assertTrue(service.IC_WriteItemResult(new IC_ItemResult(2, 0, 0, results)));

		IC_Result[] read = service.IC_ReadItemResult(2).getResult();
		assertEquals(-5, read[0].getResultVal());
		assertEquals(0, read[1].getResultVal());
		assertEquals(0, read[1].getResultFlag());
		assertEquals(9, read[3].getResultVal());
	}

	@Test
	public void refusesCodesNotOnTheCardOrInNoLayout() throws Exception {
		// Both property writes succeed. Code 22 lies past the layout's 21 elements and code 3 is
		// never written, so each call below refuses.
		writeProperties(1, 22);

		assertNull(service.IC_ReadProperty(3));
		assertFalse(service.IC_WriteItemResult(new IC_ItemResult(3, 0, 0, results(1, 2, 3, 4))));
		assertFalse(service.IC_WriteItemResult(new IC_ItemResult(22, 0, 0, results(1, 2, 3, 4))));
		assertNull(service.IC_ReadItemResult(22));
	}

	@Test
	public void setsASectorsFirstKeyOnce() throws Exception {
		// The two-argument form gives a fresh sector its key. To change it back, KEY must then be
		// passed as the old key.
		assertTrue(service.IC_ChangePassword(1, KEY));

		assertFalse(service.IC_ChangePassword(1, new byte[] { 9 }));
		assertTrue(service.IC_ChangePassword(1, KEY, DEFAULT_KEY));
	}

	@Test
	public void changesASectorsKeyWithTheOldOne() throws Exception {
		writeStudent();
		assertTrue(service.IC_ChangePassword(0, DEFAULT_KEY, KEY));
		// Sector 0 holds student blocks 1 and 2, so with KEY there the read fails.
		assertNull(service.IC_ReadStuInfo());

		assertTrue(service.IC_ChangePassword(0, KEY, DEFAULT_KEY));
		assertEquals("20260001", service.IC_ReadStuInfo().getStuCode());
	}

	@Test
	public void cleansASectorAndResetsItsKey() throws Exception {
		writeStudent();
		assertTrue(service.IC_ChangePassword(0, KEY));

		// Cleaning takes the sector's current key. The read after it succeeds again, so IC_Clean
		// also puts DEFAULT_KEY back.
		assertTrue(service.IC_Clean(0, KEY));
		Student student = service.IC_ReadStuInfo();
		// Code and name come back empty, but expand still reads back, so it is kept outside sector
		// 0.
		assertEquals("", student.getStuCode());
		assertEquals("", student.getStuName());
		assertEquals("一班", student.getExpand());
	}

	@Test
	public void refusesBadSectorsAndKeys() throws Exception {
		byte[] longKey = new byte[7];
		// Sectors run 0 to 15 and keys must be six bytes, so -1, 16 and a seven-byte key are
		// refused.
		assertFalse(service.IC_ChangePassword(16, KEY));
		assertFalse(service.IC_ChangePassword(-1, DEFAULT_KEY, KEY));
		assertFalse(service.IC_Clean(16, DEFAULT_KEY));
		assertFalse(service.IC_ChangePassword(1, longKey));
		assertFalse(service.IC_ChangePassword(1, DEFAULT_KEY, longKey));
		assertFalse(service.IC_Clean(1, longKey));
		// Sector 1 of a fresh card still holds DEFAULT_KEY, so naming KEY as its current key fails
		// for both calls.
		assertFalse(service.IC_ChangePassword(1, KEY, DEFAULT_KEY));
		assertFalse(service.IC_Clean(1, KEY));
	}
}
