/*
 * Static helpers used across the app: lenient number parsing with fixed fallbacks, null and empty
 * string normalisation, mapping role codes and numeric work-type codes (1 to 4) to display labels,
 * an MD5 hex digest, a mobile-number pattern check, time formatting, Java object serialization to
 * and from files, parsing "lat,lng" text into two map coordinate types, and a Luhn-style check
 * digit. The work-type methods depend on parseIntSafe returning -1 for bad input, which matches
 * none of their cases.
 */
package com.galtara.workersdlc.utils;

import android.annotation.SuppressLint;

import com.amap.api.maps2d.model.LatLng;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
	/**
	 * Any failure, including null or blank input, is logged and gives -1.
	 */
	public static int parseIntSafe(String value){
		int parsedInt=-1;
		try{
			parsedInt=Integer.parseInt(value);
		}catch(Exception e){
			e.printStackTrace();
		}
		return parsedInt;
	}
	
	public static boolean isEmpty(String str){
		// Only null and the zero-length string count as empty; whitespace such as " " does not.
		return str==null || str.equals("");
	}
	
	/**
	 * roleType must be non-null because equals is called on it; unknown codes give the empty
	 * string.
	 */
	public static String getRoleName(String roleType){
		String roleName="";
		if(roleType.equals("client")){
			roleName="客户";
		}else if(roleType.equals("sjbcy")){
			roleName="设计师";
		}else if(roleType.equals("supervision")){
			roleName="管家";
		}else if(roleType.equals("customserver")){
			roleName="客服";
		}else if(roleType.equals("worker")){
			roleName="工人";
		}
		return roleName;
	}
	
	/**
	 * The result has one more slot than there are codes: slot 0 holds the all-types label, and the
	 * code at index i-1 fills slot i. A code outside 1 to 4, or unparsable text, leaves its slot
	 * null.
	 */
	public static String[] getWorkTypeArray(String workTypeStr){
		String[] workTypeArray=workTypeStr.split(",");
		String[] workTypeNames=new String[workTypeArray.length+1];
		workTypeNames[0]="全部工种";
		for(int i=1;i<workTypeNames.length;i++){
			switch(parseIntSafe(workTypeArray[i-1])){
			case 1:
				workTypeNames[i]="水电工";break;
			case 2:
				workTypeNames[i]="木工";break;
			case 3:
				workTypeNames[i]="泥工";break;
			case 4:
				workTypeNames[i]="漆工";break;
			}
		}
		return workTypeNames;
	}
	
	/**
	 * Unlike getWorkTypeArray, any code outside 1 to 4, including unparsable text, gets the
	 * default label. So "1,x" yields two labels.
	 */
	public static String joinWorkTypeNames(String workTypeStr){
		String[] workTypeArray=workTypeStr.split(",");
		StringBuilder workTypeSb=new StringBuilder();
		for(int i=0;i<workTypeArray.length;i++){
			switch(parseIntSafe(workTypeArray[i])){
			case 1:
				workTypeSb.append("水电工");break;
			case 2:
				workTypeSb.append("木工");break;
			case 3:
				workTypeSb.append("泥工");break;
			case 4:
				workTypeSb.append("漆工");break;
			default:
				workTypeSb.append("杂工");
			}
			// The comma goes only between entries, so there is no trailing separator.
			if(i!=workTypeArray.length-1){
				workTypeSb.append(",");
			}
		}
		return workTypeSb.toString();
	}
	
	public static String nullToEmpty(String str){
		return str==null?"":str;
	}
	
	/**
	 * Hashes the UTF-8 bytes and returns 32 lowercase hex characters, or null if either checked
	 * exception is caught.
	 */
	public static String md5(String sourceStr){
		String result = null;  
        try {  
            MessageDigest md = MessageDigest.getInstance("MD5");  
            byte[] b = md.digest(sourceStr.getBytes("UTF-8")) ;  
            StringBuilder sb = new StringBuilder(b.length * 2);
            for(byte tmp : b){
            	// Pads bytes below 0x10 so each byte always takes two hex digits; 0x0A becomes
            	// "0a", not "a".
            	if((tmp & 0xFF) < 0x10){
            		sb.append("0");
            	}
            	sb.append(Integer.toHexString(tmp & 0xFF));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {  
            e.printStackTrace();  
        } catch (UnsupportedEncodingException e1) {  
            e1.printStackTrace();  
        }  
        return result;  
	}
	
	public static boolean isPhoneNumber(String phone){
		boolean isPhoneNumber=false;
		if(isEmpty(phone))
			return isPhoneNumber;
		// The whole string must be exactly eleven digits: one of the listed two-digit prefixes
		// followed by nine more.
		Pattern p = Pattern.compile("^(13|14|15|18|17)\\d{9}$");
        Matcher m = p.matcher(phone);
        isPhoneNumber=m.matches();
		return isPhoneNumber;
	}
	
	/**
	 * A null or "" input becomes "0" when defaultIsNumber is true, and "" otherwise.
	 */
	public static String emptyToDefault(String str,boolean defaultIsNumber){
		String defValue="";
		if(defaultIsNumber){
			defValue="0";
		}
		if(str==null || str.equals("")){
			str=defValue;
		}
		return str;
	}
	
	private static int seed=17;
	@SuppressLint("SimpleDateFormat")
	public static String formatTime(long time){
	   // time is in epoch milliseconds and is rendered in the device's default time zone. A new
	   // formatter is built on every call.
	   SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
	   Date date=new Date();
	   date.setTime(time);
	   return simpleDateFormat.format(date);
    }
	
	@SuppressLint("SimpleDateFormat")
	public static String formatTimeWithPattern(long time,String pattern){
	   SimpleDateFormat simpleDateFormat=new SimpleDateFormat(pattern);
	   Date date=new Date();
	   date.setTime(time);
	   return simpleDateFormat.format(date);
	}


	/**
	 * Returns 0 on any failure, unlike parseIntSafe's -1, and logs nothing.
	 */
	public static double parseDoubleSafe(String value){
		double parsedDouble=0;
		try{
			parsedDouble=Double.parseDouble(value);
		}catch(Exception e){
		}
		return parsedDouble;
	}
	
	private static long lastTime=0l;
	/**
	 * Cuts the value to at most truncate digits after the dot, without rounding. For example
	 * "3.14159" with 2: the dot is at index 1, and 7-1=6 > 3, so substring(0,4) gives "3.14". Text
	 * with no dot, or already short enough, is returned unchanged.
	 */
	public static String truncateDecimal(String value,int truncate){
		int indexOfDot=value==null?-1:value.indexOf(".");
		if(value==null || value.equals("")){
			value="0";
		}else if(indexOfDot!=-1 && value.length()-indexOfDot>truncate+1){
			value=value.substring(0, indexOfDot+truncate+1);
		}
		return value;
	}


	public static void serializeToFile(Object obj, String fName){
		// The directory is everything before the last '/', so fName must contain a '/' or
		// substring throws.
		File dirFile = new File(fName.substring(0, fName.lastIndexOf("/")));
		if(!dirFile.exists()){
			dirFile.mkdirs();
		}
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;	
		try	{
			//文件输出流
			fos = new FileOutputStream(fName);	//打开文件输出流
			oos = new ObjectOutputStream(fos);	//建立一个ObjectOutputStream 
			oos.writeObject(obj);		
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally	{
			try {
				// Closing the ObjectOutputStream also closes the FileOutputStream underneath it.
				oos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * Returns null on any failure, such as a missing file, a corrupt stream or an unknown class.
	 * The caller must cast the result.
	 */
	public static Object deserializeFromFile(String fName){
		Object obj = null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;	
		try	{
			//文件输入流
			fis = new FileInputStream(fName); 	//构造一个文件输入流
			ois = new ObjectInputStream(fis);	//建立一个ObjectInputStream
			obj=ois.readObject();
		}	
		catch(Exception e){
			e.printStackTrace();
		}
		finally	{
			// Closing ois also closes fis, so fis is closed directly only when the
			// ObjectInputStream could not be built.
			if(ois!=null)
				try {
					ois.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			else if(fis!=null)
				try {
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		return obj ;
	}
	
	/**
	 * Splits at the first comma into latitude and longitude, so "30.5,120.1" gives (30.5, 120.1).
	 * No comma, or a comma at index 0, gives null. Unparsable halves become 0.0 through
	 * parseDoubleSafe.
	 */
	public static LatLng parseLatLng(String latlng){
		if(latlng.indexOf(",")>0){
			return new LatLng(parseDoubleSafe(latlng.substring(0,latlng.indexOf(","))), parseDoubleSafe(latlng.substring(latlng.indexOf(",")+1,latlng.length())));
		}else{
			return null;
		}
	}
	
	/**
	 * Unknown codes give the empty string.
	 */
	public static String getWorkTypeName(int workType){
		String workerTypeName="";
		switch(workType){
		case 1:
			workerTypeName="水电工";break;
		case 2:
			workerTypeName="木工";break;
		case 3:
			workerTypeName="泥工";break;
		case 4:
			workerTypeName="漆工";break;
		}
		return workerTypeName;
	}
	
	/**
	 * The last character must equal the check digit of the rest. A one-character or empty input
	 * gives 'N' and so false.
	 */
	public static boolean isValidCheckDigit(String customerNo){
		// Math.max keeps the substring end at 0 for empty input.
		char controlChar = computeCheckDigit(customerNo.substring(0, Math.max(customerNo.length()-1, 0)));
		if(controlChar != 'N')
			return customerNo.charAt(customerNo.length() -1) == controlChar;
		return false;
	}
	
	public static char computeCheckDigit(String customerNo) {
		int total = 0;
		// Only strings made entirely of digits are scored; anything else gives 'N'.
		if (null != customerNo && customerNo.trim().length() != 0 && customerNo.matches("\\d+")) {
			char vscNoArray[] = customerNo.trim().toCharArray();
			int odd = 0;
			int vscNoLen = vscNoArray.length;
			int temp;
			// Walks from the rightmost digit leftwards. The rightmost digit and every second one
			// after it are doubled, while odd is even.
			for (int i = vscNoLen - 1; i >= 0; i--) {
				temp = vscNoArray[i] - 48; // 将字符转换为数字
				if (odd % 2 == 0) {
					// 偶数,乘2
					temp *= 2;
					// 如果计算结果大于10.将十位与个位数字相加
					temp = temp / 10 + temp % 10;
				}
				total += temp;
				odd++;
			}
			// 若各位数字相加所得数字能被10整除,得出的检查位为'0',否则用10减去各位相加所得数字的个位数字
			if (total % 10 == 0){
				return '0';
			}
			// Example: "7992739871" totals 67, so 10 - 7 = 3. Adding 48 turns that digit into its
			// character '3'.
			return (char) (10 - total % 10 + 48);
		}
		return 'N';
	}
	
	/**
	 * Same parsing as parseLatLng, but it builds the LatLng class from the maps package instead of
	 * maps2d.
	 */
	public static com.amap.api.maps.model.LatLng parseMapLatLng(String latlng){
		if(latlng.indexOf(",")>0){
			return new com.amap.api.maps.model.LatLng(parseDoubleSafe(latlng.substring(0,latlng.indexOf(","))), parseDoubleSafe(latlng.substring(latlng.indexOf(",")+1,latlng.length())));
		}else{
			return null;
		}
	}
}
