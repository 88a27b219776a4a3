/*
 * Holds a chat user's login, display data and id, with static helpers for lookup and id parsing.
 * getIMUser scans a user list for the first entry whose username matches exactly.
 * getUserIdFromUsername splits a composite username on the letter "v" and picks one piece as the
 * id.
 */
package com.galtara.workersdlc.entry;

import java.util.List;

public class IMUser {
  
  public String username;
  public String password;
  public String nickname;
  public String headimg;
  public List<IMUser> headimgs;
  public String type;
  public String area;
  public String id;
  public int hash;
  public String toString() {
    return "IMUser [username=" + username + ", password=" + password
        + ", nickname=" + nickname + ", headimg=" + headimg + ", headimgs="
        + headimgs + ", type=" + type + ", area=" + area + ", id=" + id
        + ", hash=" + hash + "]";
  }

  /**
   * Returns null when either argument is null or no entry matches; entries whose username is null
   * never match, because equals is called on the argument.
   */
  public static IMUser getIMUser(String username, List<IMUser> users) {
    if (users == null)
      return null;
    if (username == null) 
      return null;
    IMUser user = null;
    for (int i = 0; i < users.size(); i++) {
      if (username.equals(users.get(i).username)) {
        user = users.get(i);
        break;
      }
    }
    return user;
  }

  public  static String  getUserIdFromUsername(String username,int blocks) {
    if (username == null) 
      return null;
    // Example: "12v34v56" splits into three parts, so blocks 1 gives "34". "abc" has no v and
    // returns "abc". Trailing empty parts are dropped, so "12v34v" has two parts and returns "12".
    // With three or more parts, blocks must be a valid index.
    String[] fname = username.split("v");
    String id = null;
    if (fname.length < 3) {
      id = fname[0];
    } else {
      id = fname[blocks];
    }
    return id;
  }
}
