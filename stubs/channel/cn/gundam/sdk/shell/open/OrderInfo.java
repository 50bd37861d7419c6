/*
 * Stand-in for the channel game SDK, which no registry serves: called members only, so that the
 * plug-in (com.syrorix.sdk.Fgysdk) runs here. See UCGameSdk.
 */
package cn.gundam.sdk.shell.open;

/** The order that a pay event carries. */
public class OrderInfo {
}
