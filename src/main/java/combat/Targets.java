/*
 * Holds the two target ids the player acts on. They are independent: setting one never touches the
 * other, so the player can attack one entity while following another.
 */
package combat;

/** The player's attack and follow targets: entity ids, 0 for none. */
public class Targets {
    private long attackId;
    private long followId;

    public long attackId() {
        return attackId;
    }

    public long followId() {
        return followId;
    }

    public void setAttackId(long attackId) {
        this.attackId = attackId;
    }

    public void setFollowId(long followId) {
        this.followId = followId;
    }
}
