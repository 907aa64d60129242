/*
 * Shows the whole use of the service on an in-memory card. It writes a student record, three item
 * properties and four results for each of codes 1, 2 and 5, then prints the student, every
 * property and each item's results. Return values go unchecked here, so a refused write shows only
 * in the printed output.
 */
package com.garrera.android.nfc.example;

import com.garrera.android.nfc.dataobject.entity.IC_ItemResult;
import com.garrera.android.nfc.dataobject.entity.IC_Result;
import com.garrera.android.nfc.dataobject.entity.ItemProperty;
import com.garrera.android.nfc.dataobject.entity.Student;
import com.garrera.android.nfc.dataobject.service.IItemService;
import com.garrera.android.nfc.dataobject.service.impl.NFCItemServiceImpl;
import com.garrera.android.nfc.stub.MifareClassicCard;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What an app does with a discovered card: run with mvn -q test -Dtest=CardExample
 */
@RunWith(RobolectricTestRunner.class)
public class CardExample {

	@Test
	public void run() throws Exception {
		IItemService service = new NFCItemServiceImpl(new MifareClassicCard().discover());

		service.IC_WriteStuInfo(new Student("20260001", "张三", 1, 0, 3, "一班"));
		// List order fixes result block order: code 1 at block 12, code 2 at 13 and 14, and code 5
		// from 16, past trailer 15.
		service.IC_WriteProperty(Arrays.asList(new ItemProperty(1, 0, 0, 1, 2),
				new ItemProperty(2, 0, 0, 3, 1), new ItemProperty(5, 0, 0, 2, 4)));
		for (int code : new int[] { 1, 2, 5 }) {
			// Values vary with the code, such as 175 and 65 for code 5, so each printed result
			// line can be matched to its item.
			IC_Result[] results = { new IC_Result(170 + code, 1, 1, 0), new IC_Result(165, 1, 0, 0),
					new IC_Result(60 + code, 1, 0, 0), new IC_Result(58, 1, 0, 0) };
			service.IC_WriteItemResult(new IC_ItemResult(code, 0, 0, results));
		}

		System.out.println(service.IC_ReadStuInfo());
		for (ItemProperty property : service.IC_ReadAllProperties()) {
			System.out.println(property);
		}
		for (int code : new int[] { 1, 2, 5 }) {
			System.out.println(service.IC_ReadItemResult(code));
		}
	}
}
