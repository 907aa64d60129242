/*
 * Holds fixed constants for a card's data layout: item category codes, default block numbers, a
 * default six-byte key in byte and char form, and four control bytes. It also has two static
 * helpers. addBlockNo steps a block index forward and skips every block whose index leaves
 * remainder 3 when divided by 4. readItemDefault_XML builds an ItemDefault_XML from a bundled XML
 * resource using dom4j's SAXReader.
 */
package com.garrera.android.nfc.dataobject.common;

import com.garrera.android.nfc.dataobject.common.model.ItemDefault_XML;
import com.garrera.android.nfc.dataobject.common.model.ItemElement_XML;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * [使用SAX对XML进行读取]
 * 
 */
public class ItemDefault {

	// [项目类别代码]
	public static final int CODE_HW = 1;
	public static final int CODE_FHL = 2;
	public static final int CODE_LDTY = 3;
	public static final int CODE_MG = 4;
	public static final int CODE_FWC = 5;
	public static final int CODE_YWQZ = 6;
	public static final int CODE_ZWTQQ = 7;
	public static final int CODE_TS = 8;
	public static final int CODE_SL = 9;
	public static final int CODE_YTXS = 10;
	public static final int CODE_HWSXQ = 11;
	public static final int CODE_ZCP = 12;
	public static final int CODE_PQ = 13;
	public static final int CODE_LQYQ = 14;
	public static final int CODE_ZFP = 15;
	public static final int CODE_1500MJBZ = 16;
	public static final int CODE_2000MJBZ = 17;
	public static final int CODE_50M = 18;
	public static final int CODE_ZQYQ = 19;
	public static final int CODE_TJZ = 20;
	public static final int CODE_YY = 21;
	
	/**
	 * [默认属性数据块]
	 */
	public static final int[] blockNo = new int[] { 1, 2, 60, 61, 62};
	/**
	 * [默认学生属性数据块]
	 */
	public static final int propertyBlockNo = 4;
	
	/**
	 * [默认密码--FF FF FF FF FF FF]
	 */
	public static final byte[] keyA = new byte[] { (byte)0xFF, (byte)0xFF, (byte)0xFF,
			(byte)0xFF,(byte)0xFF, (byte)0xFF };
	
	/**
	 * [默认密码char数组]
	 */
	public static final char[] key = new char[] { '\u00FF', '\u00FF', '\u00FF',
			'\u00FF', '\u00FF', '\u00FF' };

	/**
	 * [控制字--FF 07 80 45]
	 */
	public static final byte[] ctrlW = new byte[] { (byte)0xFF, 0x07, (byte)0x80, 0x45 };
	
	/**
	 * blockNo不能是每个扇区的控制块儿
	 */
	public static int addBlockNo(int blockNo) {
		// The index is always incremented first, so the result is at least one past the input; the
		// check after it adds a second step only when the new index would be the fourth block of
		// its group of four.
		blockNo++;
		int temp = blockNo / 4;// [利用int数据类型的自动取整功能]
		// For non-negative values, temp * 4 + 3 equals blockNo exactly when blockNo % 4 == 3. For
		// example, input 2 gives 3, then 0 * 4 + 3 == 3, so 4 is returned; input 5 gives 6, then 1
		// * 4 + 3 == 7, so 6 is returned.
		if ((temp * 4 + 3) == blockNo)
			blockNo++;
		return blockNo;
	}
	
	/**
	 * [读取ItemDefault.xml获取xml对象]
	 * 
	 * @return ItemDefault_XML
	 */
	public static ItemDefault_XML readItemDefault_XML() throws Exception {
		// Any failure is rethrown as one Exception with the cause kept: a missing resource, an XML
		// parse error, a non-integer attribute, or a missing stuBlockNo or property element.
		try {
			ItemDefault_XML items = null;
			Attribute code;
			Attribute name;
			Attribute blockNum;
			ItemElement_XML itemElement;
			List<ItemElement_XML> elements = new ArrayList<ItemElement_XML>();

			// The path is resolved from the classpath root; if the resource is absent, the stream
			// is null and reader.read fails inside this try.
			InputStream xmlStream = ItemDefault.class
					.getResourceAsStream("/assets/ItemDefault.xml");
			SAXReader reader = new SAXReader();
			// [将读取的数据传于document]
			Document document = reader.read(xmlStream);
			// 获取根元素
			Element root = document.getRootElement();

			List<Element> elementList = root.elements("element");
			// An element is kept only if it has both code and blockNum; others are skipped
			// silently, name is optional, and a non-numeric value throws NumberFormatException.
			for (Element element : elementList) {
				code = element.attribute("code");
				name = element.attribute("name");
				blockNum = element.attribute("blockNum");

				if (code != null && blockNum != null) {
					itemElement = new ItemElement_XML();
					itemElement.setBlockNum(Integer.parseInt(blockNum
							.getValue()));
					itemElement.setCode(Integer.parseInt(code.getValue()));
					if (name != null)
						itemElement.setName(name.getValue());

					elements.add(itemElement);
				}
			}
			
			Element stuBlockNoElement = root.element("stuBlockNo");
			List<Element> stuBlockNoList = stuBlockNoElement.elements("blockNo");
			// The array length equals the number of blockNo children; a child without a num
			// attribute leaves 0 at its index.
			int stuBlockNo[] = new int[stuBlockNoList.size()];
			for (int i = 0; i < stuBlockNoList.size(); i++) {
				Element stuBlockElement = stuBlockNoList.get(i);
				Attribute stuBlockNoIndex = stuBlockElement.attribute("num");
				if (stuBlockNoIndex != null)
					stuBlockNo[i] = Integer.parseInt(stuBlockNoIndex.getValue());
			}

			Element propertyElement = root.element("property");
			Attribute propertyNo = propertyElement.attribute("blockNo");
			// If property has no blockNo attribute, items stays null and the method returns null
			// even though elements and stuBlockNo were parsed.
			if (propertyNo != null)
				items = new ItemDefault_XML(Integer.parseInt(propertyNo
						.getValue()), stuBlockNo, elements);

			return items;
		} catch (Exception e) {
			throw new Exception("ItemDefault.readItemDefault_XML异常", e);
		}
	}
}
