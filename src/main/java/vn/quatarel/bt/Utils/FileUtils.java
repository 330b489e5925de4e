/*
 * Reads a raw Android resource, found through the application instance, into a String.
 */
package vn.quatarel.bt.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import vn.quatarel.bt.Constant;
import vn.quatarel.bt.MyApplication;

public class FileUtils {

	/**
	 * Sizes the buffer from available() and reads once, then decodes the bytes with the platform
	 * default charset through ByteArrayOutputStream.toString(). Any IOException is printed and
	 * Constant.EMPTY is returned, so callers cannot tell a failed read from an empty file.
	 */
	public static String readFileFromRawDirectory(int resourceId){ 
		InputStream iStream = MyApplication.getInstance().getResources().openRawResource(resourceId); 
		ByteArrayOutputStream byteStream = null; 
		try { 
			byte[] buffer = new byte[iStream.available()]; 
			iStream.read(buffer); 
			byteStream = new ByteArrayOutputStream(); 
			byteStream.write(buffer); 
			byteStream.close(); 
			iStream.close(); 
			return byteStream.toString();
		} catch (IOException e) { 
			e.printStackTrace();
		} 
		return Constant.EMPTY; 
	}
	
}
