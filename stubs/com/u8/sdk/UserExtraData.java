// Stand-in for the U8 channel SDK's player data: keeps what is set and lists it.
package com.u8.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserExtraData {
    /**
     * Setters only put values into this map, with no getters to read them back, unlike the SDK's
     * UserExtraData bean.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setDataType(int dataType) { values.put("dataType", dataType); }
    public void setMoneyNum(int moneyNum) { values.put("moneyNum", moneyNum); }
    public void setRoleCreateTime(long roleCreateTime) { values.put("roleCreateTime", roleCreateTime); }
    public void setRoleID(String roleID) { values.put("roleID", roleID); }
    public void setRoleName(String roleName) { values.put("roleName", roleName); }
    public void setRoleLevel(String roleLevel) { values.put("roleLevel", roleLevel); }
    public void setVip(String vip) { values.put("vip", vip); }
    public void setRoleLevelUpTime(long roleLevelUpTime) { values.put("roleLevelUpTime", roleLevelUpTime); }
    public void setServerID(int serverID) { values.put("serverID", serverID); }
    public void setServerName(String serverName) { values.put("serverName", serverName); }

    public String toString() {
        return "UserExtraData" + values;
    }
}
