/*
 * Converts between raw card bytes and the student, item-property and item-result objects, with a
 * writer for each layout it reads. Readers turn the bytes into a hex string, two characters per
 * byte, and parse fixed slices; writers fill zeroed arrays at the matching byte offsets. The
 * student block holds a code, a name, counts and an extension; the property table holds 6-byte
 * entries; results use three 16-byte-per-block layouts. setItemProperty assigns each item its
 * start block from ItemDefault settings in list order, so the item order fixes where each item's
 * results live. Each method catches exceptions raised in its body, logs them and rethrows them
 * wrapped in an Exception with the cause kept.
 */
package com.garrera.android.nfc.dataobject.common;

import android.util.Log;

import com.garrera.android.nfc.dataobject.common.model.ItemDefault_XML;
import com.garrera.android.nfc.dataobject.common.model.ItemElement_XML;
import com.garrera.android.nfc.dataobject.entity.IC_ItemResult;
import com.garrera.android.nfc.dataobject.entity.IC_Result;
import com.garrera.android.nfc.dataobject.entity.ItemProperty;
import com.garrera.android.nfc.dataobject.entity.Student;
import com.garrera.android.nfc.util.Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * All methods are static and share no state, and each writer produces the byte offsets its
 * matching reader parses.
 */
public class IC_ResultResolve {

	/**
	 * 功能：获取考生信息
	 * 参数：data考生信息内容
	 * 返回：考生信息实体类
	 */
	public static Student getStuInfo(byte[] data) throws Exception {
		Student stu = null;
		try {
			// Hex offsets here are twice the byte offsets setStuInfo writes: code in bytes 0-19,
			// name 20-30, sex 31, property count 32, item count 33, extension from 34 to the end.
			String strData = Converter.getHexString(data, data.length);
			// 学生考号[8*5] [0,40)
			String stuCode = Converter.decode(strData.substring(0, 40)).trim();
			// 学生姓名
			String stuName = Converter.decode(strData.substring(40, 62)).trim();
			// 性别[1] 0 or 1
			int sex = Integer.parseInt(Byte.toString(data[31]));
			// 算分项数[1]
			int propertyNum = Integer.parseInt(strData.substring(64, 66),16);
			// 考生项数[1]
			int stuItemNum = Integer.parseInt(strData.substring(66, 68),16);
			// 扩展信息
			String expand = Converter.decode(strData.substring(68, strData.length())).trim();
			// Sex is read as a signed byte, while both counts are parsed from hex and so range
			// 0-255; the extension takes whatever remains, so its length follows data.length.
			stu = new Student(stuCode, stuName, sex, propertyNum, stuItemNum,
					expand);
		} catch (Exception e) {
			// Data shorter than 34 bytes makes a substring call throw, and a null array fails at
			// data.length; both end up here.
			Log.i("IC_ResultResolve.getStuInfo", "获取考生信息解析异常！");
			throw new Exception("IC_ResultResolve.getStuInfo异常", e);
		}
		return stu;
	}

	/**
	 * 功能：重设考生信息
	 * 参数：stu考生实体类
	 * 返回：考生信息内容
	 */
	public static byte[] setStuInfo(Student stu) throws Exception {
		byte[] data = null;
		try {
			ItemDefault_XML itemDefault_XML = ItemDefault.readItemDefault_XML();
			// The buffer spans as many 16-byte blocks as the defaults list student blocks; with
			// three blocks it is 48 bytes, leaving 14 for the extension, and any field copied past
			// the end makes arraycopy throw.
			data = new byte[itemDefault_XML.getStuBlockNo().length * 16];
			// 学生考号[8*5] [0,40)
			byte[] stuCode = stu.getStuCode().getBytes("GBK");
			// The code is copied at full length, so a GBK code longer than 20 bytes runs into the
			// name area.
			System.arraycopy(stuCode, 0, data, 0, stuCode.length);
			// 学生姓名，从第20字节开始
			byte[] stuName = stu.getStuName().getBytes("GBK");
			// A name longer than 11 bytes spills into bytes 31 onward, which the later writes
			// overwrite, so the order of these steps decides which value survives.
			System.arraycopy(stuName, 0, data, 20, stuName.length);
			// 性别[1]
			if (stu.getSex() == 0) {// 0 or 1
				// Any sex other than 0 is stored as 1.
				data[31] = 0x00;
			} else {
				data[31] = 0x01;
			}
			// 算分项数[1]
			if (stu.getPropertyNum() == 0) {
				// The 0-to-6 replacement is made on the passed Student itself, not only in the
				// bytes.
				stu.setPropertyNum(6);
			}
			byte[] propertyNum = Converter.intToByteArray(stu.getPropertyNum());
			// Only element 3 of the converted int is kept, a single byte that getStuInfo reads
			// back as 0-255.
			data[32] = propertyNum[3];
			// 考生项数[1]
			byte[] stuItemNum = Converter.intToByteArray(stu.getStuItemNum());
			data[33] = stuItemNum[3];
			// 扩展信息
			byte[] expand = stu.getExpand().getBytes("GBK");
			System.arraycopy(expand, 0, data, 34, expand.length);
		} catch (Exception e) {
			Log.i("IC_ResultResolve.setStuInfo", "设置考生信息解析异常！");
			throw new Exception("IC_ResultResolve.setStuInfo异常", e);
		}
		return data;
	}

	/**
	 * 功能：获取项目属性
	 * 参数：data项目属性内容 itemCode项目代码
	 * 返回：项目属性实体类
	 */
	public static ItemProperty getItemProperty(byte[] data, int itemCode)
			throws Exception {
		ItemProperty itemProperty = null;
		try {
			// Walks the table in 6-byte entries and stops at the first whose code byte equals
			// itemCode, so a later duplicate is never seen.
			for (int i = 0; i < data.length; i += 6) {
				//项目代码[1]
				int itemCode1 = Integer.parseInt(Byte.toString(data[i]));
				if (itemCode == itemCode1) {
					// If data.length is not a multiple of 6, a match in the final partial entry
					// makes this copy throw.
					byte[] propertyData = new byte[6];
					System.arraycopy(data, i, propertyData, 0,
							propertyData.length);
					String s = Converter.getHexString(propertyData,
							propertyData.length);
					// Entry layout: code, start block and block count as single bytes read signed,
					// so 0x90 becomes -112; then a two-byte group parsed as one hex number, then a
					// track byte (0-255).
					itemProperty = new ItemProperty();
					itemProperty.setItemCode(itemCode1);
					//起始块号[1]
					int block = Integer.parseInt(Byte.toString(data[i + 1]));
					itemProperty.setBlock(block);
					//块个数[1]
					int blockNum = Integer.parseInt(Byte.toString(data[i + 2]));
					itemProperty.setBlockNum(blockNum);
					//组值[2]
					int groupNum = Integer.valueOf(s.substring(6, 10), 16);
					itemProperty.setGroupNum(groupNum);
					//道值[1]
					int trackNum = Integer.valueOf(s.substring(10, 12), 16);
					itemProperty.setTrackNum(trackNum);
					break;
				}
			}
			// Null here means no entry carried the requested code.
			return itemProperty;
		} catch (Exception e) {
			Log.i("IC_ResultResolve.getItemProperty", "获取项目属性解析异常！");
			throw new Exception("IC_ResultResolve.getItemProperty异常", e);
		}
	}

	/**
	 * 功能：获取所有项目属性
	 * 参数：data所有项目属性内容
	 * 返回：项目属性列表
	 */
	public static List<ItemProperty> getAllProperties(byte[] data)
			throws Exception {
		List<ItemProperty> itemProperties = null;
		try {
			// Returns an empty list rather than null when every entry has code 0.
			itemProperties = new ArrayList<ItemProperty>();
			// Entries are 6 bytes each; a partial entry left at the end of the area is skipped.
			for (int i = 0; i + 6 <= data.length; i += 6) {
				byte[] propertyData = new byte[6];
				System.arraycopy(data, i, propertyData, 0, propertyData.length);
				String s = Converter.getHexString(propertyData,
						propertyData.length);
				//项目代码[1]
				int itemCode = Integer.parseInt(Byte.toString(data[i]));
				// A zero code marks an unused slot and is skipped, so list positions need not
				// match table slots.
				if (itemCode != 0) {
					//起始块号[1]
					int block = Integer.parseInt(Byte.toString(data[i + 1]));
					//块个数[1]
					int blockNum = Integer.parseInt(Byte.toString(data[i + 2]));
					//组值[2]
					int groupNum = Integer.valueOf(s.substring(6, 10), 16);
					//道值[1]
					int trackNum = Integer.valueOf(s.substring(10, 12), 16);
					ItemProperty itemProperty = new ItemProperty(itemCode,
							block, blockNum, groupNum, trackNum);
					itemProperties.add(itemProperty);
				}
			}
			return itemProperties;
		} catch (Exception e) {
			Log.i("IC_ResultResolve.getAllProperties", "获取项目属性解析异常！");
			throw new Exception("IC_ResultResolve.getAllProperties异常", e);
		}
	}

	/**
	 * 功能：重设项目属性
	 * 参数：items项目属性列表 student考生实体类
	 * 返回：项目属性内容
	 */
	public static byte[] setItemProperty(List<ItemProperty> items,
			Student student) throws Exception {
		byte[] propertyData = null;
		try {
			ItemDefault_XML itemDefault_XML = ItemDefault.readItemDefault_XML();// 默认参数
			// Items start after the property area: the default property block number is stepped
			// once per property block through ItemDefault.addBlockNo, six times for a count of 6.
			int startBlkNo = itemDefault_XML.getPropertyBlockNo();
			for (int i = 0; i < student.getPropertyNum(); i++) {
				startBlkNo = ItemDefault.addBlockNo(startBlkNo);
			}
			// '前三项为项目代码、起始块号、块数，4-5为组值，6为 道值'
			propertyData = new byte[student.getPropertyNum() * 16];
			// block[3] is the running block number, kept across the loop so each item starts where
			// the previous one ended.
			byte[] block = Converter.intToByteArray(startBlkNo);
			for (int i = 0; i < items.size(); i++) {
				// Stays all zero when no default element has the item's code, so that item is
				// written with zero block, count, group and track and does not advance the block
				// number.
				byte[] data = new byte[5];
				byte[] itemCode = Converter.intToByteArray(items.get(i)
						.getItemCode());
				// No break: if several elements share a code, the last supplies the count and the
				// block number advances once per match.
				for (ItemElement_XML itemElement : itemDefault_XML.getElements()) {
					if (itemElement.getCode() == items.get(i).getItemCode()) {
						data[0] = block[3];
						// 跳过每个扇区的尾块
						for (int j = 0; j < itemElement.getBlockNum(); j++) {
							block[3]++;
							int num = Integer.parseInt(Byte.toString(block[3]));
							// num/4*4+3 == num holds for 3, 7, 11 and so on, the last block of
							// each four-block sector. Start 8 with 3 blocks steps to 9, 10, 11,
							// then skips to 12, so the next item starts at block 12. num is read
							// signed, so the test can match only for 0-127.
							if (num / 4 * 4 + 3 == num) {
								block[3] += 1;
							}
						}

						byte[] blockNum = Converter.intToByteArray(itemElement
								.getBlockNum());
						data[1] = blockNum[3];
						byte[] groupNum = Converter.intToByteArray(items.get(i)
								.getGroupNum());
						// Group is stored as elements 2 then 3, the order getItemProperty parses
						// back as one hex number.
						data[2] = groupNum[2];
						data[3] = groupNum[3];
						byte[] trackNum = Converter.intToByteArray(items.get(i)
								.getTrackNum());
						data[4] = trackNum[3];
					}
				}

				// Entry i lands at bytes i*6 to i*6+5, the layout getAllProperties reads.
				propertyData[i * 6] = itemCode[3];
				propertyData[i * 6 + 1] = data[0];
				propertyData[i * 6 + 2] = data[1];
				propertyData[i * 6 + 3] = data[2];
				propertyData[i * 6 + 4] = data[3];
				propertyData[i * 6 + 5] = data[4];
			}
		} catch (Exception e) {
			Log.i("IC_ResultResolve.setItemProperty", "设置项目属性解析异常！");
			throw new Exception("IC_ResultResolve.setItemProperty异常", e);
		}
		return propertyData;
	}

	// --------------------------------------------
	/**
	 * 功能：获取分组项目成绩(一组对应一个项目2道3组分组项目)
	 * 参数：data项目成绩内容
	 * 返回：项目成绩实体类
	 */
	public static IC_ItemResult getResult1(byte[] data,
			ItemProperty itemProperty) throws Exception {
		IC_ItemResult result = null;
		try {
			// One block: byte 0 code, bytes 1-2 and 3-4 two unsigned 16-bit values for lane 1,
			// byte 5 state, byte 6 signed penalty, byte 7 spare; bytes 8-15 repeat this for lane
			// 2.
			String s = Converter.getHexString(data, data.length);
			int itemCode = Integer.valueOf(s.substring(0, 2), 16);
			// 第1组第1道
			int HResult1 = Integer.valueOf(s.substring(2, 6), 16);

			int WResult1 = Integer.valueOf(s.substring(6, 10), 16);
			// 无效成绩标识：80为无效，00为有效
			int resultState1 = Integer.valueOf(s.substring(10, 12), 16);
			// Only exactly 0x80 gives 1; any other byte, including an empty slot's 0, gives 0.
			if (resultState1 == 128) {
				resultState1 = 1;
			} else {
				resultState1 = 0;
			}
			// 减分值
			int penaltyVal1 = Integer.parseInt(Byte.toString(data[6]));
			// 空
			int retain1 = Integer.valueOf(s.substring(14, 16), 16);

			// 第1组第2道
			int HResult2 = Integer.valueOf(s.substring(16, 20), 16);

			int WResult2 = Integer.valueOf(s.substring(20, 24), 16);
			// 无效成绩标识：80为无效，00为有效
			int resultState2 = Integer.valueOf(s.substring(24, 26), 16);
			if (resultState2 == 128) {
				resultState2 = 1;
			} else {
				resultState2 = 0;
			}
			// 减分值
			int penaltyVal2 = Integer.parseInt(Byte.toString(data[13]));
			// 空
			int retain2 = Integer.valueOf(s.substring(28, 30), 16);

			// Order is the first values of lanes 1 and 2, then their second values; each second
			// value shares its lane's state, penalty and spare byte. setResult1 expects this
			// order.
			IC_Result[] results = new IC_Result[4];
			results[0] = new IC_Result(HResult1, resultState1, penaltyVal1,
					retain1);
			results[1] = new IC_Result(HResult2, resultState2, penaltyVal2,
					retain2);
			results[2] = new IC_Result(WResult1, resultState1, penaltyVal1,
					retain1);
			results[3] = new IC_Result(WResult2, resultState2, penaltyVal2,
					retain2);
			// The code comes from the data, block and count from itemProperty.
			result = new IC_ItemResult(itemCode, itemProperty.getBlock(),
					itemProperty.getBlockNum(), results);
		} catch (Exception e) {
			Log.i("IC_ResultResolve.getResult1", "获取项目成绩解析异常！"
					+ itemProperty.toString());
			throw new Exception("IC_ResultResolve.getResult1异常", e);
		}
		return result;
	}

	/**
	 * 功能：获取分组项目成绩(n组对应2n个项目成绩的分组项目如: 3组分组项目或17项1分组项目的第4组及以后成绩)
	 * 参数：data项目成绩内容
	 * 返回：项目成绩实体类
	 */
	public static IC_ItemResult getResult2(byte[] data,
			ItemProperty itemProperty) throws Exception {
		IC_ItemResult result = null;
		try {
			// 每块16字节存两个项目成绩
			IC_Result[] results = new IC_Result[itemProperty.getBlockNum() * 2];
			int b = 0;
			for (int i = 0; i < itemProperty.getBlockNum(); i++) {
				byte[] data1 = new byte[16];
				System.arraycopy(data, i * 16, data1, 0, data1.length);
				// Per half: sign byte, 24-bit magnitude, state, signed penalty, spare; the first
				// half starts at byte 1 after the code, which is parsed but unused because the
				// result takes its code from itemProperty.
				String s = Converter.getHexString(data1, data1.length);
				// 项目代码
				int itemCode = Integer.valueOf(s.substring(0, 2), 16);
				// 第1组第1道
				// 符号
				int symble1 = Integer.valueOf(s.substring(2, 4), 16);
				// 成绩值
				int HResult1 = Integer.valueOf(s.substring(4, 10), 16);
				// Only a sign byte of exactly 0x80 negates: 80 00 01 F4 gives -500, while 01 00 01
				// F4 gives 500.
				if (symble1 == 128) {
					HResult1 = -HResult1;
				}
				// 无效成绩标识：80为无效，00为有效
				int resultState1 = Integer.valueOf(s.substring(10, 12), 16);
				if (resultState1 == 128) {
					resultState1 = 1;
				} else {
					resultState1 = 0;
				}
				// 减分值
				int penaltyVal1 = Integer.parseInt(Byte.toString(data1[6]));
				// 空
				int retain1 = Integer.valueOf(s.substring(14, 16), 16);

				// 符号
				int symble2 = Integer.valueOf(s.substring(16, 18), 16);
				// 成绩值
				int HResult2 = Integer.valueOf(s.substring(18, 24), 16);
				if (symble2 == 128) {
					HResult2 = -HResult2;
				}
				// 无效成绩标识：80为无效，00为有效
				int resultState2 = Integer.valueOf(s.substring(24, 26), 16);
				if (resultState2 == 128) {
					resultState2 = 1;
				} else {
					resultState2 = 0;
				}
				// 减分值
				int penaltyVal2 = Integer.parseInt(Byte.toString(data1[13]));
				// 空
				int retain2 = Integer.valueOf(s.substring(28, 30), 16);

				// b advances twice per block, keeping both halves in block order.
				results[b++] = new IC_Result(HResult1, resultState1,
						penaltyVal1, retain1);
				results[b++] = new IC_Result(HResult2, resultState2,
						penaltyVal2, retain2);
			}
			result = new IC_ItemResult(itemProperty.getItemCode(), itemProperty
					.getBlock(), itemProperty.getBlockNum(), results);
		} catch (Exception e) {
			Log.i("IC_ResultResolve.getResult2", "获取项目成绩解析异常！"
					+ itemProperty.toString());
			throw new Exception("IC_ResultResolve.getResult2异常", e);
		}
		return result;
	}

	/**
	 * 功能：获取不分组项目成绩 (一组包含两个项目成绩的单项或17项1分组项目的第1-3组成绩)
	 * 参数：b项目成绩内容
	 * 返回：项目成绩实体类
	 */
	public static IC_ItemResult getResult3(byte[] b, ItemProperty itemProperty)
			throws Exception {
		IC_ItemResult result = null;
		try {
			IC_Result[] results = new IC_Result[itemProperty.getBlockNum() * 2];
			// The whole array is one hex string, read 32 characters (16 bytes) per block; the code
			// comes only from byte 0 of the first block.
			String s = Converter.getHexString(b, b.length);
			int itemCode = Integer.valueOf(s.substring(0, 2), 16);
			int j = 0;
			// Per block: bytes 1-2 value and 3-4 penalty, both unsigned 16-bit, byte 5 state, byte
			// 7 spare, then the same at 8-9, 10-11, 12 and 14. There is no sign, so a value
			// written as -1 (FF FF) reads back as 65535.
			for (int i = 0; i < itemProperty.getBlockNum(); i++) {
				// 第1组第1道
				// 成绩值
				int HResult1 = Integer.valueOf(s
						.substring(i * 32 + 2, i * 32 + 6), 16);
				// 无效成绩标识：80为无效，00为有效
				int resultState1 = Integer.valueOf(s
						.substring(i * 32 + 10, i * 32 + 12), 16);
				if (resultState1 == 128) {
					resultState1 = 1;
				} else {
					resultState1 = 0;
				}
				// 减分值
				int penaltyVal1 = Integer.valueOf(s.substring(i * 32 + 6, i
						* 32 + 10), 16);
				// 空
				int retain1 = Integer.valueOf(s.substring(i * 32 + 14,
						i * 32 + 16), 16);

				// 第1组第2道
				// 成绩值
				int HResult2 = Integer.valueOf(s
						.substring(i * 32 + 16, i * 32 + 20), 16);
				// 无效成绩标识：80为无效，00为有效
				int resultState2 = Integer.valueOf(s
						.substring(i * 32 + 24, i * 32 + 26), 16);
				if (resultState2 == 128) {
					resultState2 = 1;
				} else {
					resultState2 = 0;
				}
				// 减分值
				int penaltyVal2 = Integer.valueOf(s.substring(i * 32 + 20, i
						* 32 + 24), 16);
				// 空
				int retain2 = Integer.valueOf(s.substring(i * 32 + 28,
						i * 32 + 30), 16);

				// j runs 0, 1, 2, 3, so block i fills entries 2i and 2i+1.
				results[j++] = new IC_Result(HResult1, resultState1,
						penaltyVal1, retain1);
				results[j++] = new IC_Result(HResult2, resultState2,
						penaltyVal2, retain2);
			}
			result = new IC_ItemResult(itemCode, itemProperty.getBlock(),
					itemProperty.getBlockNum(), results);
		} catch (Exception e) {
			Log.i("IC_ResultResolve.getResult3", "获取项目成绩解析异常！"
					+ itemProperty.toString());
			throw new Exception("IC_ResultResolve.getResult3异常", e);
		}
		return result;
	}

	/**
	 * 功能：重设分组项目成绩（一组对应一个项目2道3组分组项目）
	 * 参数：result 项目成绩实体类
	 * 返回：项目成绩内容16 * 块个数字节
	 */
	public static byte[] setResult1(IC_ItemResult result) throws Exception {
		byte[] data = null;
		try {
			// The buffer is offsetBlk blocks, but only the first 16 bytes are filled; an offsetBlk
			// of 0 makes data[0] throw.
			data = new byte[result.getOffsetBlk() * 16];

			byte[] itemCode = Converter.intToByteArray(result.getItemCode());
			data[0] = itemCode[3];

			IC_Result[] result1 = result.getResult();
			// 第1组第1道
			if (result1[0] != null) {
				// A null entry or a flag of 0 leaves lane 1 zero, and then its second value, entry
				// 2, is not written either.
				if (result1[0].getResultFlag() != 0) {
					byte[] d1 = Converter.intToByteArray(result1[0]
							.getResultVal());
					// Elements 2 and 3 are kept, the pair getResult1 reads back as one 16-bit
					// value; the second value comes from entry 2, so four entries are needed.
					data[1] = d1[2];
					data[2] = d1[3];

					byte[] d2 = Converter.intToByteArray(result1[2]
							.getResultVal());
					data[3] = d2[2];
					data[4] = d2[3];

					// 成绩标志(0x80)
					data[5] = (byte) 0x80;
					// 减分值1
					byte[] penaltyVal1 = Converter
							.intToByteArray(result1[0].getPenalVal());
					// The penalty is one byte, which getResult1 reads back signed.
					data[6] = penaltyVal1[3];
					data[7] = 0x00;//* 扩展
				}
			}

			// 第1组第2道
			if (result1[1] != null) {
				// Lane 2 pairs entry 1 with entry 3, mirroring the lane 1 pairing above.
				if (result1[1].getResultFlag() != 0) {
					byte[] d1 = Converter.intToByteArray(result1[1]
							.getResultVal());
					data[8] = d1[2];
					data[9] = d1[3];

					byte[] d2 = Converter.intToByteArray(result1[3]
							.getResultVal());
					data[10] = d2[2];
					data[11] = d2[3];

					data[12] = (byte) 0x80;
					byte[] penaltyVal2 = Converter
							.intToByteArray(result1[1].getPenalVal());
					data[13] = penaltyVal2[3];
					data[14] = 0x00;
					data[15] = 0x00;
				}
			}
		} catch (Exception e) {
			Log
					.i("IC_ResultResolve.setResult1", "设置项目成绩解析异常！"
							+ result.toString());
			throw new Exception("IC_ResultResolve.setResult1异常", e);
		}
		return data;
	}

	/**
	 * 功能：重设分组项目成绩(n组对应2n个项目成绩的分组项目如: 3组分组项目或17项1分组项目的第4组及以后成绩)
	 * 参数：result 项目成绩实体类
	 * 返回：项目成绩内容16 * 块个数字节
	 */
	public static byte[] setResult2(IC_ItemResult result) throws Exception {
		byte[] data = null;
		try {
			data = new byte[result.getOffsetBlk() * 16];
			// 每块16字节存两个项目成绩，共result.getOffsetBlk() * 2项成绩
			IC_Result[] result1 = result.getResult();
			// j is bumped inside the body and again by the loop, so block i writes entries 2i and
			// 2i+1; the array needs at least 2*offsetBlk entries.
			for (int i = 0, j = 0; i < result.getOffsetBlk(); i++, j++) {
				byte[] data1 = new byte[16];
				// Every block repeats the item code in byte 0, even when both its entries are
				// empty.
				byte[] itemCode = Converter.intToByteArray(result
						.getItemCode());
				// 1组2项
				data1[0] = itemCode[3];
				if (result1[j] != null) {
					if (result1[j].getResultFlag() != 0) {
						// 符号位
						if (result1[j].getResultVal() >= 0) {
							data1[1] = 0;
						} else {
							data1[1] = (byte) 0x80;
						}
						// Element 0 of the converted magnitude is dropped, so only values up to
						// 0xFFFFFF fit.
						byte[] d1 = Converter.intToByteArray(Math.abs(result1[j]
								.getResultVal()));
						data1[2] = d1[1];
						data1[3] = d1[2];
						data1[4] = d1[3];
						// 成绩标志(0x80)
						data1[5] = (byte) 0x80;
						// 减分值1
						byte[] penaltyVal1 = Converter
								.intToByteArray(result1[j].getPenalVal());
						data1[6] = penaltyVal1[3];
						data1[7] = 0x00;
					}
				}

				// Moves to the block's second entry before the loop's own increment.
				j++;
				if (result1[j] != null) {
					if (result1[j].getResultFlag() != 0) {
						if (result1[j].getResultVal() >= 0) {
							data1[8] = 0;
						} else {
							data1[8] = (byte) 0x80;
						}

						byte[] d1 = Converter.intToByteArray(Math.abs(result1[j]
								.getResultVal()));
						data1[9] = d1[1];
						data1[10] = d1[2];
						data1[11] = d1[3];

						// 成绩标志(0x80)
						data1[12] = (byte) 0x80;
						// 减分值2
						byte[] penaltyVal1 = Converter
								.intToByteArray(result1[j].getPenalVal());
						data1[13] = penaltyVal1[3];
						data1[14] = 0x00;
						data1[15] = 0;
					}
				}

				System.arraycopy(data1, 0, data, i * 16, data1.length);
			}
		} catch (Exception e) {
			Log
					.i("IC_ResultResolve.setResult2", "设置项目成绩解析异常！"
							+ result.toString());
			throw new Exception("IC_ResultResolve.setResult2异常", e);
		}
		return data;
	}

	/**
	 * 功能：重设不分组项目成绩 (一组包含两个项目成绩的单项或17项1分组项目的第1-3组成绩)
	 * 参数：result 项目成绩实体类
	 * 返回：项目成绩内容16 * 块个数字节
	 */
	public static byte[] setResult3(IC_ItemResult result) throws Exception {
		byte[] data = null;
		try {
			data = new byte[result.getOffsetBlk() * 16];

			// 每块16字节存两个项目成绩，共result.getOffsetBlk() * 2项成绩
			IC_Result[] result1 = result.getResult();
			// Each block holds entries 2i and 2i+1 without a sign byte: value at 1-2, penalty at
			// 3-4, 0x80 at 5, and the same at 8-9, 10-11 and 12, the layout getResult3 reads.
			for (int i = 0; i < result.getOffsetBlk(); i++) {
				byte[] itemCode = Converter.intToByteArray(result
						.getItemCode());
				// 第1组第1道
				data[i * 16 + 0] = itemCode[3];
				if (result1[i * 2 + 0] != null) {
					if (result1[i * 2 + 0].getResultFlag() != 0) {
						byte[] d1 = Converter.intToByteArray(result1[i * 2 + 0]
								.getResultVal());
						data[i * 16 + 1] = d1[2];
						data[i * 16 + 2] = d1[3];
						byte[] penaltyVal1 = Converter
								.intToByteArray(result1[i * 2 + 0]
										.getPenalVal());
						// Unlike setResult1 and setResult2, the penalty is kept as two bytes.
						data[i * 16 + 3] = penaltyVal1[2];
						data[i * 16 + 4] = penaltyVal1[3];
						// 成绩标志(0x80)
						data[i * 16 + 5] = (byte) 0x80;
						data[i * 16 + 6] = 0x00;
						data[i * 16 + 7] = 0x00;
					}
				}

				// 第1组第2道
				if (result1[i * 2 + 1] != null) {
					if (result1[i * 2 + 1].getResultFlag() != 0) {
						byte[] d1 = Converter.intToByteArray(result1[i * 2 + 1]
								.getResultVal());
						data[i * 16 + 8] = d1[2];
						data[i * 16 + 9] = d1[3];

						byte[] penaltyVal1 = Converter
								.intToByteArray(result1[i * 2 + 1]
										.getPenalVal());
						data[i * 16 + 10] = penaltyVal1[2];
						data[i * 16 + 11] = penaltyVal1[3];

						// 成绩标志(0x80)
						data[i * 16 + 12] = (byte) 0x80;
						data[i * 16 + 13] = 0x00;
						data[i * 16 + 14] = 0x00;
						data[i * 16 + 15] = 0x00;
					}
				}
			}
		} catch (Exception e) {
			Log
					.i("IC_ResultResolve.setResult3", "设置项目成绩解析异常！"
							+ result.toString());
			throw new Exception("IC_ResultResolve.setResult3异常", e);
		}
		return data;
	}

}
