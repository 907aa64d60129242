/*
 * Declares the card operations behind the entity classes: read and write student info, item
 * properties and item results, change a sector key with or without the old key, and clear a
 * sector. Every method declares Exception, so callers must handle both a thrown failure and, for
 * writes, a boolean result.
 */
package com.garrera.android.nfc.dataobject.service;

import com.garrera.android.nfc.dataobject.entity.IC_ItemResult;
import com.garrera.android.nfc.dataobject.entity.ItemProperty;
import com.garrera.android.nfc.dataobject.entity.Student;

import java.util.List;

/**
 * Properties are read one at a time by item code or all together, but written as a list, so one
 * write call can cover several items.
 */
public interface IItemService {

	//[学生信息-读取]
	Student IC_ReadStuInfo() throws Exception;
	//[学生信息-写入]
	boolean IC_WriteStuInfo(Student stu) throws Exception;
	
	//[项目属性信息-读取1项]
	ItemProperty IC_ReadProperty(int ItemCode) throws Exception;
	//[项目属性信息-读取全部]
	List<ItemProperty> IC_ReadAllProperties() throws Exception;
	//[项目属性信息-写入]
	boolean IC_WriteProperty(List<ItemProperty> props) throws Exception;
	
	//[项目成绩信息-读取]
	IC_ItemResult IC_ReadItemResult(int ItemCode) throws Exception;
	//[项目成绩信息-写入]
	boolean IC_WriteItemResult(IC_ItemResult ic) throws Exception;
	
	//[密码扇区-修改密码]
	boolean IC_ChangePassword(int SectorNo,byte[] new_keyA) throws Exception;
	//[密码扇区-修改密码(旧密码,新密码)]
	boolean IC_ChangePassword(int SectorNo,byte[] old_keyA,byte[] new_keyA) throws Exception;
	//[清空扇区]
	boolean IC_Clean(int SectorNo,byte[] keyA) throws Exception;
}
