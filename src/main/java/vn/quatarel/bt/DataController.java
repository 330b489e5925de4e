/*
 * Declares a controller class with a single no-argument getData method.
 */
package vn.quatarel.bt;

public class DataController {

	public void getData(){
		
	}
	
}
