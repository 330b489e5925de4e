package vn.quatarel.onepiece;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission name is prefixed with this app package, so it differs per package.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="vn.quatarel.onepiece.permission.C2D_MESSAGE";
  }
}
