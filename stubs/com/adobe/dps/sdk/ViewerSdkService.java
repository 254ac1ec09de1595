// Stand-in for the maker's own SDK class of this name, which is not part of this program.
package com.adobe.dps.sdk;

public class ViewerSdkService {
    public static class SdkBinder {
    }
}
