/*
 * Stand-in for the channel game SDK, which no registry serves: called members only, so that the
 * plug-in (com.syrorix.sdk.Fgysdk) runs here. See UCGameSdk.
 */
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

/** The named parameters of an SDK call. */
public class SDKParams extends HashMap<String, Object> {
}
