/*
 * Builds a PoolRoleInfo from separate string fields, mapping them onto the same setters as the
 * manager's JSON path. Times are in seconds and fall back to the current time when parsing fails.
 */
package com.alvitia.qyj3d.sdk.shya_sm;

import com.sybevio.app.sdk.framework.PoolRoleInfo;

public class ShyaSdkTools
{
	// 填充角色数据
	public static PoolRoleInfo fillRoleData(
			String roleId,     // 角色id
			String roleName,   // 角色名称
			String roleType,   // 角色类型
			String roleLevel,  // 角色等级
			String roleVipLevel, // 角色vip等级
			String areaServerId, // 分区服的id
			String areaServerName, // 分区服名称
			String diamond, // 角色当前元宝数
			String moneyType, // 金钱类型
			String custom,    // 自定义字段
			String roleSex,  // 性别
			String roleProfess, // 门派
			String roleCTime,  // 建立时间  单位秒
			String roleLUTime )// 角色等级升级时间 单位秒
	{
		PoolRoleInfo pri = new PoolRoleInfo();
		
		pri.setRoleID(roleId);
		pri.setRoleSex(roleSex);
		pri.setRoleLevel(roleLevel);
		pri.setRoleName(roleName);
		pri.setServerID(areaServerId);
		pri.setServerName(areaServerName);
		pri.setCustom(custom);

		pri.setRoleType(roleType);
		pri.setVipLevel(roleVipLevel);
		pri.setDiamond(diamond);
		pri.setMoneyType(moneyType);
		pri.setPartyName(roleProfess);
		
		// Any parse failure (null, empty, non-numeric) keeps the current time, but a parsed "0" or
		// negative value is kept as is. Example: "abc" gives now / 1000, while "0" gives 0.
		long crt = System.currentTimeMillis() / 1000;
		try {
			crt = Long.parseLong(roleCTime);
		} catch (Exception e) {}

		// Starts at the creation time, so an unparsable update time equals creation.
		long upt = crt;
		try
		{
			upt = Long.parseLong(roleLUTime);
		}
		catch (Exception e) {}
		pri.setRoleCTime(crt);
		pri.setRoleChangeTime(upt);
		
		return pri;
	}
}
