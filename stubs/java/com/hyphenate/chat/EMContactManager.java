// Plain stand-in for the Hyphenate (Easemob) chat SDK: contacts kept in memory. There is no other
// party to answer a request, so a request is taken as accepted (both users become contacts).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {
    private final Map<String, Set<String>> contacts = new HashMap<String, Set<String>>();

    EMContactManager() {
    }

    /** Blocks like the SDK call; fails when nobody is signed in or the name is empty. */
    public synchronized void addContact(String username, String reason) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        if (!client.isLoggedInBefore()) {
            throw new HyphenateException("not logged in");
        }
        if (username == null || username.length() == 0) {
            throw new HyphenateException("empty user name");
        }
        String me = client.getCurrentUser();
        contactsOf(me).add(username);
        contactsOf(username).add(me);
    }

    /** The signed-in user's contacts. */
    public synchronized List<String> getContactUsernames() {
        return new ArrayList<String>(contactsOf(EMClient.getInstance().getCurrentUser()));
    }

    /** The signed-in user's blocked users (nothing in the app blocks anyone, so it stays empty). */
    public List<String> getBlackListUsernames() {
        return new ArrayList<String>();
    }

    private Set<String> contactsOf(String user) {
        Set<String> set = contacts.get(user);
        if (set == null) {
            set = new LinkedHashSet<String>();
            contacts.put(user, set);
        }
        return set;
    }
}
