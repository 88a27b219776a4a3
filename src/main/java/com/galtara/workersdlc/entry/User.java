/*
 * Represents a chat contact built on EMContact, adding a list header string and an unread message
 * count. Equality and hashCode both depend only on the username, so two Users with the same
 * username count as one in sets and maps. toString shows the nick, falling back to the username
 * when nick is null.
 */
package com.galtara.workersdlc.entry;

import com.easemob.chat.EMContact;

public class User extends EMContact {
  private String header;
  private int unreadMsgCount;

  public boolean equals(Object other) {
    if ((other != null) && ((other instanceof User)))
      return getUsername().equals(((User) other).getUsername());
    return false;
  }

  public String getHeader() {
    return this.header;
  }

  public int getUnreadMsgCount() {
    return this.unreadMsgCount;
  }

  public int hashCode() {
    return 17 * getUsername().hashCode();
  }

  public void setHeader(String header) {
    this.header = header;
  }

  public void setUnreadMsgCount(int unreadMsgCount) {
    this.unreadMsgCount = unreadMsgCount;
  }

  public String toString() {
    if (this.nick == null)
      return this.username;
    return this.nick;
  }
}
