// Stand-in for the Xiaomi game centre SDK's init callback (see MiCommplatform).
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> loginMethods, int code);
}
