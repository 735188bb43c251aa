// Stand-in for the Xiaomi game centre SDK's signed-in account (see MiCommplatform); nobody signs in here.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
