package common;

import entity.User;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

/**
 * Holds the user signed in to this session.
 */
public class LoginInfo {

    private static User user;

    public static User getUser() {
        return user;
    }

    /**
     * Signs in the user with this code. Returns false, and signs nobody in, when the code is not
     * in table user.
     */
    public static boolean signIn(String userCode) {
        EntityManager entityManager = Persistence.createEntityManagerFactory("PU").createEntityManager();
        try {
            user = entityManager.find(User.class, userCode);
        } finally {
            entityManager.close();
        }
        return user != null;
    }
}
