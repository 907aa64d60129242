/*
 * Reads and writes student records, item property tables and item results on a MIFARE Classic
 * card, and changes or clears sector keys. The constructor takes the tag from an NFC intent and
 * loads a block layout from ItemDefault. The public methods then share one MifareClassic handle.
 * Each card operation connects, authenticates the sector of every block with Key A, reads or
 * writes 16-byte blocks, and closes the handle in a finally block. Property and result access
 * first read the student record to learn how many property blocks exist, then reconnect to read or
 * write those blocks. Byte encoding and decoding are delegated to IC_ResultResolve.
 */
package com.garrera.android.nfc.dataobject.service.impl;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.util.Log;

import com.garrera.android.nfc.dataobject.common.IC_ResultResolve;
import com.garrera.android.nfc.dataobject.common.ItemDefault;
import com.garrera.android.nfc.dataobject.common.model.ItemDefault_XML;
import com.garrera.android.nfc.dataobject.entity.IC_ItemResult;
import com.garrera.android.nfc.dataobject.entity.ItemProperty;
import com.garrera.android.nfc.dataobject.entity.Student;
import com.garrera.android.nfc.dataobject.service.IItemService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class NFCItemServiceImpl implements IItemService{
	
	// NFC
    private Tag tagFromIntent; // 封装了对标签的描述：存储原始数据包元信息和NFC接口获得的对象访问。
    /**
     * The handle is shared state for every operation and is not kept open between calls. Each
     * method opens it with connect() and closes it in its finally block, so nested calls such as
     * readStuInfo inside readProperty leave it closed and the caller must connect again.
     */
    private MifareClassic mfc; // 拓展了MifareClassic对象：实现了对MifareClassicNfc-A (ISO 14443-3A)的读写接口
	// 默认配置
    private ItemDefault_XML itemDefault_XML;
    
    
    /**
     * Only an ACTION_TECH_DISCOVERED intent is accepted. Any other action throws before any field
     * is set, so a constructed instance always holds a tag, a MifareClassic handle and the loaded
     * layout.
     */
    public NFCItemServiceImpl(Intent intent) throws Exception {
    	String action = intent.getAction();
		// 当标签内容类型未知时调用
		if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
			tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
			// MifareClassic.get returns null for a tag that does not support MIFARE Classic; no
			// check is made here, so that case would surface at the first connect().
			mfc = MifareClassic.get(tagFromIntent);// 实例化
			
			//加载系统默认配置
			itemDefault_XML = ItemDefault.readItemDefault_XML();
		} else {
			Log.e("NFCItemServiceImpl", "初始化失败");
			throw new Exception("NFCItemServiceImpl初始化异常");
		}
	}
    
    /**---------------------------------- 通用部分 --------------------------------------------*/
    @Override
	public Student IC_ReadStuInfo() throws Exception {
		// The work is kept in the private readStuInfo so that the property and result methods can
		// reuse it to find the property count.
		return readStuInfo();
	}
    
    /**
     * 读取学生信息
     */
    private Student readStuInfo() throws Exception {
        // Returns null when any block fails Key A authentication or when an IOException occurs;
        // other exceptions from the resolver propagate to the caller.
        try {
			mfc.connect();
			//按数组长度逐个读取每个块
		    boolean auth;
		    
		    // The blocks listed by getStuBlockNo are packed in list order, 16 bytes each. For
		    // example, the list {4, 5, 6} gives a 48-byte buffer, and block 5 lands at offset 16.
		    byte[] stuData = new byte[itemDefault_XML.getStuBlockNo().length*16];  //用以接收学生信息各块的数据，每块16个字节
		    for (int j = 0; j < itemDefault_XML.getStuBlockNo().length; j++) {
				// There are four blocks per sector in this addressing, so block 9 authenticates
				// sector 2. Authentication is repeated for each block even when consecutive blocks
				// share a sector.
				int sector = itemDefault_XML.getStuBlockNo()[j] / 4;
				auth = mfc.authenticateSectorWithKeyA(sector, ItemDefault.keyA);
				if (!auth) {
					Log.i("NFCItemServiceImpl.IC_ReadStuInfo", "第" + itemDefault_XML.getStuBlockNo()[j] +"块读取失败！密码验证错误！");
					// Returning here still runs the finally block, so the handle is closed on an
					// authentication failure.
					return null;
				}
				byte[] data = mfc.readBlock(itemDefault_XML.getStuBlockNo()[j]); // 读取数据
				// 将data中的数据复制到stuData中
				System.arraycopy(data, 0, stuData, j*16, 16);
				Log.i("NFCItemServiceImpl.IC_ReadStuInfo", "第" + itemDefault_XML.getStuBlockNo()[j] +"块读取成功！");
			}
			return IC_ResultResolve.getStuInfo(stuData);
		} catch (IOException e) {
			Log.i("NFCItemServiceImpl.IC_ReadStuInfo", "IC卡连接异常！");
			e.printStackTrace();
		} finally {
			try {
				mfc.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
        // Reached only after an IOException has been caught and logged.
        return null;
    }
	
	@Override
	public boolean IC_WriteStuInfo(Student student) throws Exception {
		// Unlike the read path, only UnsupportedEncodingException is caught here. An IOException
		// from connect or writeBlock propagates to the caller, after finally has closed the
		// handle.
		try {
			//将学生信息写入数组中
			byte[] stuData = IC_ResultResolve.setStuInfo(student);
			//连接
			mfc.connect();
			boolean auth;
			for (int j = 0; j < itemDefault_XML.getStuBlockNo().length; j++) {
				int sector = itemDefault_XML.getStuBlockNo()[j] / 4;
				auth = mfc.authenticateSectorWithKeyA(sector, ItemDefault.keyA);
				if (!auth) {
					Log.i("NFCItemServiceImpl.IC_WriteStuInfo", "第" + itemDefault_XML.getStuBlockNo()[j] +"写入失败！密码验证错误");
					return false;
				}
				// The array from setStuInfo must hold at least getStuBlockNo().length × 16 bytes.
				// Otherwise the copy below throws IndexOutOfBoundsException, which is not caught
				// here. Slice j goes to the j-th listed block.
				byte[] data = new byte[16];
				// 将stuData中的数据复制到data中
				System.arraycopy(stuData, j*16, data, 0, 16);
				mfc.writeBlock(itemDefault_XML.getStuBlockNo()[j], data);
				Log.i("NFCItemServiceImpl.IC_WriteStuInfo", "第" + itemDefault_XML.getStuBlockNo()[j] +"写入成功！");
			}
			return true;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Log.e("NFCItemServiceImpl.IC_WriteStuInfo", "学生信息写入异常");
			return false;
		} finally {
			try {
				mfc.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**--------------------------------------------------------------------------------------*/
	
	/**------------------------------- 1、属性信息读写 ---------------------------------------*/
	@Override
	public ItemProperty IC_ReadProperty(int itemCode) throws Exception {
		return readProperty(itemCode);
	}
	
	/**
	 * 读取项目属性
	 * 
	 * @param cardItem 项目代码
	 */
	private ItemProperty readProperty(int cardItem) throws Exception {
		// Reads getPropertyNum() consecutive property blocks, starting at the configured property
		// block, then lets IC_ResultResolve select the entry matching cardItem. Returns null if
		// there is no student record, authentication fails or an IOException occurs.
		try {
			int startPropertyBlkNo = itemDefault_XML.getPropertyBlockNo(); //属性起始区号
			//1--读StuInfo取property属性的个数
			Student student = readStuInfo();
			// readStuInfo has already closed the handle in its own finally block, which is why
			// connect() is called again below.
			if (student == null) {
				Log.i("NFCItemServiceImpl.readProperty", "该卡还未写入学生信息！");
				return null;
			}
			//连接
			mfc.connect();
			boolean auth;
			// With a property count of 3, 48 bytes are allocated and the loop reads three blocks.
			// A count of 0 gives an empty array and no reads.
			byte[] propertyData = new byte[student.getPropertyNum() * 16];
			for (int i = 0; i < student.getPropertyNum(); i++) {
				// The sector is recomputed from the current block number on each pass, because the
				// block number advances through ItemDefault.addBlockNo rather than by a fixed
				// step.
				auth = mfc.authenticateSectorWithKeyA(startPropertyBlkNo / 4, ItemDefault.keyA);
				if (!auth) {
					Log.i("NFCItemServiceImpl.IC_ReadProperty", "第" + startPropertyBlkNo +"块读取失败！密码验证失败");
					return null;
				}
				byte[] data = mfc.readBlock(startPropertyBlkNo);
				System.arraycopy(data, 0, propertyData, i * 16, 16);
				Log.i("NFCItemServiceImpl.IC_ReadProperty", "第" + startPropertyBlkNo +"块读取成功！");
				startPropertyBlkNo = ItemDefault.addBlockNo(startPropertyBlkNo);
			}
			//2--在返回property数组中找到符合条件的属性
			return IC_ResultResolve.getItemProperty(propertyData, cardItem);
		} catch (IOException e) {
			Log.i("NFCItemServiceImpl.IC_ReadProperty", "IC卡连接异常！");
			e.printStackTrace();
		} finally {
			try {
				mfc.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * The block count comes from the student record on the card, not from the size of
	 * itemProperties. writeProperty therefore writes exactly getPropertyNum() blocks from whatever
	 * setItemProperty produced.
	 */
	@Override
	public boolean IC_WriteProperty(List<ItemProperty> itemProperties) throws Exception {
		//1--读StuInfo取property属性的个数
		Student student = readStuInfo();
		if (student == null) {
			Log.i("NFCItemServiceImpl.IC_WriteProperty", "该卡还未写入学生信息！");
			return false;
		}
		//2--将项目属性信息写入byte数组中
		byte[] propertyData = IC_ResultResolve.setItemProperty(itemProperties,student);
		//3--将propertyData中的数据写入ic卡中
		return writeProperty(propertyData,student.getPropertyNum());
	}
	
	/**
	 * 写入属性文件
	 * 
	 * @param propertyData 属性数据
	 * @param propertyNum 属性块个数
	 */
	private boolean writeProperty(byte[] propertyData,int propertyNum) {
		// One 16-byte buffer is reused for every block. Each pass overwrites all 16 bytes before
		// writeBlock, so no data carries over. propertyData must hold propertyNum × 16 bytes.
		try {
			mfc.connect();
			boolean auth;
			byte[] data = new byte[16]; //扇区中的写入数据
			int startPropertyBlkNo = itemDefault_XML.getPropertyBlockNo();
			for (int i = 0; i < propertyNum; i++) {
				System.arraycopy(propertyData, i*16, data, 0, 16);
				auth = mfc.authenticateSectorWithKeyA(startPropertyBlkNo / 4, ItemDefault.keyA);
				if (!auth) {
					Log.e("NFCItemServiceImpl.writeProperty", "第"+startPropertyBlkNo+"块区密码验证失败！");
					return false;
				}
				mfc.writeBlock(startPropertyBlkNo, data);
				Log.i("NFCItemServiceImpl.writeProperty", "第"+startPropertyBlkNo+"块区写入成功！");
				//地址增加
				startPropertyBlkNo = ItemDefault.addBlockNo(startPropertyBlkNo); 
			}
			return true;
		} catch (IOException e) {
			Log.i("NFCItemServiceImpl.writeProperty", "IC卡连接异常！");
			e.printStackTrace();
		} finally {
			try {
				mfc.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	/**--------------------------------------------------------------------------------------*/
	
	/**------------------------------- 2、成绩信息读写 ---------------------------------------*/
	@Override
	public IC_ItemResult IC_ReadItemResult(int itemCode) throws Exception {
		// Resolves the item's start block and block count through readProperty, reads those
		// blocks, then decodes them with one of three parsers chosen by item code. Any exception
		// is caught and turned into a null result.
		try {
			//1--获取项目属性信息
			ItemProperty itemProperty = readProperty(itemCode);
			if (itemProperty == null) {
				Log.i("NFCItemServiceImpl.IC_WriteItemResult", "IC卡中不存在项目代码为:"+itemCode +" 的项目！");
				return null;
			}
			Log.i("NFCItemServiceImpl.IC_ReadItemResult", "项目属性："+itemProperty.toString());
			//2--获取项目数据区内数据
			byte[] resultData = new byte[itemProperty.getBlockNum()*16]; //根据项目属性获取的该项目数值区大小字节数组
			int itemStartBlkNo = itemProperty.getBlock(); //项目起始地址
			// readProperty closed the handle before returning, so the connection is reopened for
			// the result blocks.
			mfc.connect();
			boolean auth;
			for (int i = 0; i < itemProperty.getBlockNum(); i++) {
				auth = mfc.authenticateSectorWithKeyA(itemStartBlkNo / 4, ItemDefault.keyA);
				if (!auth) {
					Log.i("NFCItemServiceImpl.writeProperty", "第"+itemStartBlkNo+"块区密码验证失败！");
					return null;
				}
				byte[] data = mfc.readBlock(itemStartBlkNo); //块中读取的数据
				System.arraycopy(data, 0, resultData, i*16, 16);
				Log.i("NFCItemServiceImpl.IC_ReadItemResult", "第"+itemStartBlkNo+"块数据读取成功！");
				//地址增加
				itemStartBlkNo = ItemDefault.addBlockNo(itemStartBlkNo); 
			}
			//3--根据项目各个解析方法解析
			switch (itemCode) {
			// The empty cases fall through to the next return. Codes 0x01 and 0x09 both use
			// getResult1. Codes 0x05, 0x06, 0x08, 0x0a, 0x0d and 0x14 use getResult3, and the
			// remaining listed codes use getResult2.
			case 0x01:

			case 0x09:
				return IC_ResultResolve.getResult1(resultData,itemProperty);
			case 0x02:

			case 0x03:

			case 0x04:

			case 0x07:

			case 0x0b:

			case 0x0c:

			case 0x0e:

			case 0x0f:

			case 0x10:

			case 0x11:

			case 0x12:

			case 0x13:

			case 0x15:
				return IC_ResultResolve.getResult2(resultData,itemProperty);
			case 0x05:

			case 0x06:

			case 0x08:

			case 0x0a:

			case 0x0d:

			case 0x14:
				return IC_ResultResolve.getResult3(resultData,itemProperty);
			// Reached only for a code with a property entry on the card but no parser mapping
			// here. The blocks have already been read at this point.
			default:
				Log.i("NFCItemServiceImpl.IC_ReadItemResult", "项目代码为:"+itemCode + "的项目不存在！");
				return null;
			}
		} catch (Exception e) {
			Log.i("NFCItemServiceImpl.IC_ReadItemResult", "IC卡连接异常！");
			e.printStackTrace();
		} finally {
			try {
				mfc.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Uses the property entry for the item's code to find where to write, serializes the result
	 * with the parser group matching that code, and writes getBlockNum() blocks. Returns false on
	 * a missing property, an unknown code, an authentication failure or any exception.
	 */
	@Override
	public boolean IC_WriteItemResult(IC_ItemResult itemResult) throws Exception {
		try {
			//1--获取项目属性信息
			ItemProperty itemProperty = readProperty(itemResult.getItemCode());
			if (itemProperty == null) {
				Log.i("NFCItemServiceImpl.IC_WriteItemResult", "IC卡中不存在该项目！" + itemResult.toString());
				return false;
			}
			// The block count is set on the result before serialization, so the set method can
			// size its output from the card's property entry.
			itemResult.setOffsetBlk(itemProperty.getBlockNum());//根据项目属性的大小设置根据项目偏差区的个数
			//2--成绩信息转换为二进制数据
			byte[] resultData = new byte[itemProperty.getBlockNum()*16];
			//3--给对应的项目解析器
			switch (itemResult.getItemCode()) {
			// The code grouping matches IC_ReadItemResult, so each item is written and read by the
			// same numbered resolver pair.
			case 0x01:

			case 0x09:
				resultData = IC_ResultResolve.setResult1(itemResult);
				break;
				
			case 0x02:
			
			case 0x03:

			case 0x04:

			case 0x07:

			case 0x0b:

			case 0x0c:

			case 0x0e:

			case 0x0f:

			case 0x10:

			case 0x11:

			case 0x12:

			case 0x13:

			case 0x15:
				resultData = IC_ResultResolve.setResult2(itemResult);
				break;
			case 0x05:

			case 0x06:

			case 0x08:

			case 0x0a:

			case 0x0d:

			case 0x14:
				resultData = IC_ResultResolve.setResult3(itemResult);
				break;
			default:
				Log.i("NFCItemServiceImpl.IC_WriteItemResult", "项目代码为:"+itemResult.getItemCode() + "的项目不存在！");
				return false;
			}
			//4--写入
			mfc.connect();
			boolean auth;
			int startBlkNo = itemProperty.getBlock();
			for (int i = 0; i < itemProperty.getBlockNum(); i++) {
				byte[] data = new byte[16]; //块中的写入数据
				// Only the first getBlockNum() × 16 bytes of the serialized result are written. A
				// shorter array throws here and is reported as false by the catch below.
				System.arraycopy(resultData, i*16, data, 0, 16);
				auth = mfc.authenticateSectorWithKeyA(startBlkNo/4, ItemDefault.keyA);
				if (!auth) {
					Log.i("NFCItemServiceImpl.IC_WriteItemResult", "第"+startBlkNo+"块区密码验证失败！");
					return false;
				}
				mfc.writeBlock(startBlkNo, data);
				Log.i("NFCItemServiceImpl.IC_WriteItemResult", "第"+startBlkNo+"块区写入成功！");
				//地址增加
				startBlkNo = ItemDefault.addBlockNo(startBlkNo); 
			}
			return true;
		} catch (Exception e) {
			Log.i("NFCItemServiceImpl.IC_WriteItemResult", "IC卡连接异常！");
			e.printStackTrace();
		} finally {
			try {
				mfc.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	// 读取全部项目属性
	@Override
	public List<ItemProperty> IC_ReadAllProperties() throws Exception {
		// Reads the student record for the property count, then reads the property blocks with the
		// same addressing as readProperty. All entries are returned instead of one. Any failure
		// yields null.
		try {
			//1--读StuInfo取property属性的个数
			Student student = readStuInfo();
			if (student == null) {
				Log.i("NFCItemServiceImpl.IC_ReadAllProperties", "该卡还未写入学生信息！");
				return null;
			}
			byte[] propertyData = new byte[student.getPropertyNum() * 16];
			int startBlkNo = itemDefault_XML.getPropertyBlockNo();//属性起始块号
			//连接
			mfc.connect();
			boolean auth;
			for (int i = 0; i < student.getPropertyNum(); i++) {
				auth = mfc.authenticateSectorWithKeyA(startBlkNo / 4, ItemDefault.keyA);
				if (!auth) {
					Log.i("NFCItemServiceImpl.IC_ReadAllProperties", "第" +startBlkNo+ "块区密码验证失败！");
					return null;
				}
				byte[] data = mfc.readBlock(startBlkNo);
				System.arraycopy(data, 0, propertyData, i*16, 16);
				Log.i("NFCItemServiceImpl.IC_ReadAllProperties", "第" +startBlkNo+ "块区读取成功！");
				startBlkNo = ItemDefault.addBlockNo(startBlkNo);
			}
			return IC_ResultResolve.getAllProperties(propertyData);
		} catch (Exception e) {
			Log.i("NFCItemServiceImpl.IC_ReadAllProperties", "IC卡连接异常！");
			e.printStackTrace();
		} finally {
			try {
				mfc.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	/**--------------------------------------------------------------------------------------*/
	
	/**------------------------------- 3、密码修改/清空读写 ---------------------------------------*/
	@Override
	public boolean IC_ChangePassword(int sectorNo, byte[]newKey) throws Exception{
		// Sets a new key for one sector, authenticating with the built-in ItemDefault.keyA. It
		// succeeds only while the sector still accepts that key. After a successful change, this
		// overload can no longer authenticate that sector, and the three-argument overload is
		// needed.
		try {
			byte[] data = new byte[16];
			// The key length is checked before the sector range, and both checks run before
			// connecting, so rejected input never touches the card.
			if (newKey.length > 6) {
				Log.i("NFCItemServiceImpl.IC_ChangePassword", "新密码过长！");
				return false;
			} 
			if (sectorNo>15 || sectorNo<0) {
				Log.i("NFCItemServiceImpl.IC_ChangePassword", "扇区号取值范围为（0--15）！您输入的为：" + sectorNo);
				return false;
			}
			mfc.connect();
			boolean auth;
			auth = mfc.authenticateSectorWithKeyA(sectorNo, ItemDefault.keyA); // 出厂默认密钥
			if (auth) {
				// The trailer is assembled as: new key at offsets 0 and 10, and ItemDefault.ctrlW
				// at offset 6. A key shorter than 6 bytes leaves the rest of its 6-byte field
				// zero. For example, a 4-byte key leaves bytes 4–5 and 14–15 zero.
				System.arraycopy(newKey, 0, data, 0, newKey.length);
				System.arraycopy(newKey, 0, data, 10, newKey.length);
				System.arraycopy(ItemDefault.ctrlW, 0, data, 6, ItemDefault.ctrlW.length);
				// The trailer is the fourth block of the sector, so sector 5 writes block 23.
				mfc.writeBlock(sectorNo * 4 + 3, data);
				Log.i("NFCItemServiceImpl.IC_ChangePassword", "第"+sectorNo+"扇区密码修改成功！");
				return true;
			} else {
				Log.i("NFCItemServiceImpl.IC_ChangePassword", "第"+sectorNo+"扇区密码不是首次修改！修改失败");
			}
		} catch (Exception e) {
			Log.i("NFCItemServiceImpl.IC_ChangePassword", "IC卡连接异常！");
			e.printStackTrace();
		} finally {
			try {
				mfc.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	@Override
	public boolean IC_ChangePassword(int sectorNo, byte[] key,byte[] newKey) throws Exception {
		// Same trailer layout as the two-argument overload, but authentication uses the caller's
		// current key. This allows a key that was already changed to be changed again.
		try {
			 if (sectorNo>15 || sectorNo<0) {
				Log.i("NFCItemServiceImpl.IC_ChangePassword", "扇区号取值范围为（0--15）！您输入的为：" + sectorNo);
				return false;
			}else if (key.length > 6 || newKey.length>6) {
				Log.i("NFCItemServiceImpl.IC_ChangePassword", "您输入的key或newKey太长");
				return false;
			}
			//连接认证
			mfc.connect();
			boolean auth;
			byte[] keyA = new byte[6];
			// The supplied key is right-padded with zeros to the 6 bytes that authentication
			// needs. For example, {1, 2, 3} becomes {1, 2, 3, 0, 0, 0}.
			System.arraycopy(key, 0, keyA, 0, key.length);
			auth = mfc.authenticateSectorWithKeyA(sectorNo, keyA);
			//写入区密码相关数据
			if (auth) {
				byte[] data = new byte[16];
				System.arraycopy(newKey, 0, data, 0, newKey.length);
				System.arraycopy(newKey, 0, data, 10, newKey.length);
				System.arraycopy(ItemDefault.ctrlW, 0, data, 6, ItemDefault.ctrlW.length);
				mfc.writeBlock(sectorNo * 4 + 3, data);
				Log.i("NFCItemServiceImpl.IC_ChangePassword", "第"+sectorNo+"扇区密码修改成功！");
				return true;
			} else {
				Log.i("NFCItemServiceImpl.IC_ChangePassword", "第"+sectorNo+"扇区密码修改失败！扇区密码验证失败");
			}
		} catch (Exception e) {
			Log.i("NFCItemServiceImpl.IC_ChangePassword", "IC卡连接异常！");
			e.printStackTrace();
		} finally {
			try {
				mfc.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	@Override
	public boolean IC_Clean(int sectorNo, byte[] key) throws Exception {
		// Authenticates with the caller's key, zeroes the data blocks of one sector, and rewrites
		// its trailer with a fixed 16-byte value. Range and length checks happen before
		// connecting, and any exception yields false.
		try {
			//范围验证
			if (sectorNo>15 || sectorNo<0) {
				Log.i("NFCItemServiceImpl.IC_Clean", "扇区号取值范围为（0--15）！您输入的为：" + sectorNo);
				return false;
			}else if (key.length > 6) {
				Log.i("NFCItemServiceImpl.IC_Clean", "您输入的key太长");
				return false;
			}
			//连接
			mfc.connect();
			boolean auth;
			byte[] keyA = new byte[6];
			// Short keys are zero-padded to six bytes, exactly as in the three-argument
			// IC_ChangePassword.
			System.arraycopy(key, 0, keyA, 0, key.length);
			auth = mfc.authenticateSectorWithKeyA(sectorNo, keyA);
			if (auth) {
				byte[] data = new byte[16];
				// Blocks 0-2 of the sector are zeroed first and the trailer is written last. This
				// order matters because the trailer write replaces the key that authorised this
				// session. For sector 0, block 0 is the card's read-only manufacturer block and stays.
				if (sectorNo != 0) {
					mfc.writeBlock(sectorNo * 4, data); // 第一块写入全零
				}
				mfc.writeBlock(sectorNo * 4 + 1, data); // 第二块写入全零
				mfc.writeBlock(sectorNo * 4 + 2, data); // 第三块写入全零
				// This fixed trailer replaces both key fields and the control bytes together. The
				// next authentication of this sector must therefore use the key it contains, not
				// the key passed in.
				byte[] blockContent = { -1, -1, -1, -1, -1, -1, -1, 7, -128,
						69, -1, -1, -1, -1, -1, -1 };
				mfc.writeBlock(sectorNo * 4 + 3, blockContent); // 第四块写入默认密码和控制字
				Log.i("NFCItemServiceImpl.IC_Clean", "第"+sectorNo+"扇区清空成功！");
				return true;
			} else {
				Log.i("NFCItemServiceImpl.IC_Clean", "第"+sectorNo+"扇区密码验证失败！");
			}
		} catch (Exception e) {
			Log.i("NFCItemServiceImpl.IC_Clean", "IC卡连接异常！");
			e.printStackTrace();
		} finally {
			try {
				mfc.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	/**--------------------------------------------------------------------------------------*/
}
