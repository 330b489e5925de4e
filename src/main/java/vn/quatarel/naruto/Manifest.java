/*
 * Holds the app's custom message permission name as a string constant.
 */
package vn.quatarel.naruto;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "vn.quatarel.naruto.permission.C2D_MESSAGE";
  }
}
