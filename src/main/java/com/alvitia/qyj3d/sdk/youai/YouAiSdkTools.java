/*
 * Builds the PoolRoleInfo that every role report in YouAiSdkManager submits. It copies the string
 * fields as given and turns the two time strings into longs in seconds. The creation time falls
 * back to the current time, and the change time to the creation time, when a string does not
 * parse.
 */
package com.alvitia.qyj3d.sdk.youai;

import com.gzyouai.fengniao.sdk.framework.PoolRoleInfo;

/*********************************************
 * YouAiSdkTools
 * 一些工具方法
 *********************************************/

public class YouAiSdkTools {

    //填充角色信息
    public static PoolRoleInfo fillRoleData(String roleId, String roleName, String roleType, String roleLevel,
                                            String vipLevel, String serverId, String serverName, String diamond, String moneyType,
                                            String custom,String roleSex, String partyName, String roleCTime, String roleUTime) {
        // Each plain field is copied with no checks; only the two times are converted.
        PoolRoleInfo info = new PoolRoleInfo();
        info.setRoleID(roleId);
        info.setRoleSex(roleSex);
        info.setRoleLevel(roleLevel);
        info.setRoleName(roleName);
        info.setServerID(serverId);
        info.setServerName(serverName);
        info.setCustom(custom);
        info.setRoleType(roleType);
        info.setVipLevel(vipLevel);
        info.setDiamond(diamond);
        info.setMoneyType(moneyType);
        info.setPartyName(partyName);

        // The current time in seconds since the epoch, so the fallback has the same unit as a
        // parsed timestamp.
        long ctimeStamp = System.currentTimeMillis() / 1000;

        // 角色创建时间 时间戳(单位:秒) 不支持逗号写法1,551,410，解析失败时用当前时间
        try {
            // "1551410" gives 1551410, while "1,551,410" or "null" throws, and the catch leaves
            // the current time in place.
            ctimeStamp = Long.parseLong(roleCTime);
        } catch (Exception e) {
        }
        // 角色变动时 时间戳  不支持逗号写法1,551,410，解析失败时用创建时间
        long ctimeChange = ctimeStamp;
        // A roleUTime of "null" (a JSON null after toString) fails here and leaves the change time
        // equal to the creation time; a null reference throws NumberFormatException and is caught
        // the same way.
        try {
            ctimeChange =  Long.parseLong(roleUTime);
        } catch (Exception e) {
        }
        // Both values are set only after parsing, so the change time already holds any fallback.
        info.setRoleCTime(ctimeStamp);
        info.setRoleChangeTime(ctimeChange);
        return info;
    }


}
