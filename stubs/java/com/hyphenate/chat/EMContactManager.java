// Plain stand-in for the Hyphenate (Easemob) chat SDK: contacts. There is no other party to answer a
// request, so a request is taken as accepted (both users become contacts). Where they are kept is the
// settable contactBook: in memory by default; the backend stand-in may replace it, so that the friends
// the app's server keeps and the chat contacts are one list.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {
    /** Keeps who is whose contact. */
    public interface ContactBook {
        /** Makes the two users each other's contacts. */
        void add(String user, String contact);

        List<String> contactsOf(String user);
    }

    /** By default contacts are kept in memory in this process. */
    public static volatile ContactBook contactBook = new ContactBook() {
        private final Map<String, Set<String>> contacts = new HashMap<String, Set<String>>();

        @Override
        public synchronized void add(String user, String contact) {
            contactsOf(user, true).add(contact);
            contactsOf(contact, true).add(user);
        }

        @Override
        public synchronized List<String> contactsOf(String user) {
            return new ArrayList<String>(contactsOf(user, false));
        }

        private Set<String> contactsOf(String user, boolean create) {
            Set<String> set = contacts.get(user);
            if (set == null) {
                set = new LinkedHashSet<String>();
                if (create) {
                    contacts.put(user, set);
                }
            }
            return set;
        }
    };

    EMContactManager() {
    }

    /** Blocks like the SDK call; fails when nobody is signed in or the name is empty. */
    public void addContact(String username, String reason) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        if (!client.isLoggedInBefore()) {
            throw new HyphenateException("not logged in");
        }
        if (username == null || username.length() == 0) {
            throw new HyphenateException("empty user name");
        }
        contactBook.add(client.getCurrentUser(), username);
    }

    /** The signed-in user's contacts. */
    public List<String> getContactUsernames() {
        return contactBook.contactsOf(EMClient.getInstance().getCurrentUser());
    }

    /** The signed-in user's blocked users (nothing in the app blocks anyone, so it stays empty). */
    public List<String> getBlackListUsernames() {
        return new ArrayList<String>();
    }
}
