/*
 * Small file helpers. They create a directory and report the result as a message, build time-based
 * names with a random five-digit suffix for saved images, and read a whole file into a byte array.
 */
package com.business.card.edit.utils;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;

public class FileUtils {

	/**
	 * 创建文件夹
	 * @param dir 文件夹路径
	 * @return 创建结果的提示文字
	 */
	public static String createDirectory(String dir){
		File file=new File(dir);
		if(!file.exists()){
			// mkdirs also makes any missing parent directories; its result picks the success or
			// failure text.
			if(!file.mkdirs()){		//创建文件夹
				return "创建文件夹失败";
			}
			return "创建文件夹成功";
		}else{
			// A plain file at the path also goes through mkdirs, with its result picking the
			// message; only an existing directory gives the already-exists text.
			if(file.isFile()){
				if(!file.mkdirs()){		//创建文件夹
					return "创建文件夹失败";
				}
				return "创建文件夹成功";
			}else{
				return "文件夹已存在，无需创建";
			}
		}
	}

	/**
	 * 生成格式为"yyyyMMdd_HHmmss"加随机数的时间戳名称<br><br>
	 * 如果需要自定义时间戳格式，可使用formatTimestamp(String)函数
	 * @return 时间戳名称
	 */
	public static String getTimestampName(){
		String timestamp = formatTimestamp("yyyyMMdd_HHmmss");
		return timestamp;
	}

	/**
	 * 使用指定的pattern格式化时间戳，用于图片命名等
	 * @param pattern 时间格式，为空时默认为"yyyyMMdd"
	 * @return 形如"yyyyMMdd_abcde"，其中abcde是区分同一时间的其他随机数
	 */
	public static String formatTimestamp(String pattern) {
		if(TextUtils.isEmpty(pattern)){
			pattern = "yyyyMMdd";
		}
		java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat(pattern, Locale.CHINA);
		java.util.Date now = java.util.Calendar.getInstance().getTime();
		String timestamp = formatter.format(now);
		// 获取10000~99999的随机整数
		java.util.Random rnd = new java.util.Random();
		// nextDouble is below 1, so the value runs from 10000 up to 99999; a draw of 0.5 gives
		// 55000.
		int random = (int) (rnd.nextDouble() * 90000 + 10000);
		String timestampEx = timestamp + "_" + random;
		return timestampEx;
	}

	/**
	 * 读取二进制数据
	 * @param filepath 文件路径
	 * @return 文件内容，读取失败时为null
	 */
	public static byte[] readFileBytes(String filepath){
		byte[] ret = null;
		try {
			File file = new File(filepath);
			// The file size only sets the buffer's starting capacity; reading goes in 1024-byte
			// chunks until end of stream.
			int length = (int)file.length();		//文件的大小（字节）
			ByteArrayOutputStream baos = new ByteArrayOutputStream(length);			//定义输出流
			try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file))) {			//定义输入流
				byte[] buffer = new byte[1024];
				int c;
				while(-1!=(c=bis.read(buffer, 0, buffer.length))){			//读取到的数据长度
					baos.write(buffer, 0, c);			//写入输出流
				}
				ret = baos.toByteArray();
			}
		} catch (Exception e) {
			// Any failure, such as a missing file, is printed and null is returned.
			e.printStackTrace();
		}
		return ret;
	}
}
