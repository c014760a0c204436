/*
 * Static checks for form fields: an 11-character phone, non-empty text where "null" counts as
 * empty, a JSON variant that also rejects "[]" and "{}", and a length range.
 */
package com.zenvetro.common.util;

/*
 * 系统所有字段验证
 */
public class CCheckForm {

	/**
	 * 验证手机号码格式
	 * @param phoneNum
	 * @return true:通过;false:不通过;
	 */
	public static boolean checkPhone(String phoneNum){
		// Only the length is tested, so any 11-character text passes; phoneNum must not be null.
		return phoneNum.length() == 11;
	}

	/**
	 * 验证字符串是否为空 ， 空：false;  不空：true;  无内容：false
	 * @param obj
	 * @return
	 */
	public static boolean isExistString(String obj) {
		if (obj != null &&
				!"".equals(obj) &&
				!"null".equalsIgnoreCase(obj)) {
			return true;
		}
		return false;
	}
	/**
	 * 验证字符串是否为空 ， 空：false;  不空：true;  无内容：false (专为Json)
	 * @param obj
	 * @return
	 */
	public static boolean isExistStringJson(String obj) {
		if (obj != null &&
				!"".equals(obj) &&
				!"null".equalsIgnoreCase(obj) &&
                !"[]".equals(obj) &&
				!"{}".equals(obj)) {
			return true;
		}
		return false;
	}
	public static boolean isExistStringLength(String obj,int minlength,int maxlength) {
		if (obj != null &&
				!"".equals(obj) &&
				!"null".equalsIgnoreCase(obj)) {
			// Null, "" and "null" fail before any bound is checked; both bounds are inclusive, so
			// "abc" passes for 2..5 and "abcdef" fails.
			if(obj.length()>maxlength)
                return false;
            if(obj.length()>=minlength && obj.length()<=maxlength)
            {
                return true;
            }
		}
		return false;
	}
}
