/*
 * Holds the signed-in account for a login session; Session and its nested Account each keep their
 * single value fixed once constructed.
 */
package session;

/** The login session: the account signed in. */
public class Session {
    private final Account account;

    public Session(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    public static class Account {
        private final String username;

        /** A null username: nobody signed in yet. */
        public Account(String username) {
            this.username = username;
        }

        public String getUsername() {
            return username;
        }
    }
}
