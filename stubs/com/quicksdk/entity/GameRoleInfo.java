package com.quicksdk.entity;

/**
 * Stand-in for the channel SDK (com.quicksdk), which no registry serves: see README. It keeps
 * only the fields that the stand-in logs; the other setters take their value and drop it.
 */
public class GameRoleInfo {
    private String serverID;
    private String gameRoleID;
    private String gameRoleName;
    private String gameUserLevel;

    public void setServerID(String serverID) { this.serverID = serverID; }
    public String getServerID() { return serverID; }
    public void setGameRoleID(String gameRoleID) { this.gameRoleID = gameRoleID; }
    public String getGameRoleID() { return gameRoleID; }
    public void setGameRoleName(String gameRoleName) { this.gameRoleName = gameRoleName; }
    public String getGameRoleName() { return gameRoleName; }
    public void setGameUserLevel(String gameUserLevel) { this.gameUserLevel = gameUserLevel; }
    public String getGameUserLevel() { return gameUserLevel; }

    public void setServerName(String serverName) { }
    public void setVipLevel(String vipLevel) { }
    public void setGameBalance(String gameBalance) { }
    public void setPartyName(String partyName) { }
    public void setRoleCreateTime(String roleCreateTime) { }
    public void setPartyId(String partyId) { }
    public void setGameRoleGender(String gender) { }
    public void setGameRolePower(String power) { }
    public void setPartyRoleId(String partyRoleId) { }
    public void setPartyRoleName(String partyRoleName) { }
    public void setProfessionId(String professionId) { }
    public void setProfession(String profession) { }
    public void setFriendlist(String friendlist) { }
}
