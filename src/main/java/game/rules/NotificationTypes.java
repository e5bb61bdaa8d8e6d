/*
 * Defines the notification kinds and two preset sets of them. The default set holds every kind
 * except MOVEMENT_SMOKE, which has its own single-element set. Each call builds a new set, so
 * callers can change what they get back.
 */
package game.rules;

import com.badlogic.gdx.utils.ObjectSet;

import java.util.Locale;

public class NotificationTypes {
    
    public static ObjectSet<NotificationType> getDefaultNotificationTypes() {
        return ObjectSet.with(
            NotificationType.BLOCKED,
            NotificationType.DEATH,
            NotificationType.LEVEL,
            NotificationType.PARTY,
            NotificationType.QUEST_UPDATE,
            NotificationType.QUEST_COMPLETED_UPDATE,
            NotificationType.RESPAWN_WARNING,
            NotificationType.UNJUSTIFIED_KILL
        );
    }
    
    public static ObjectSet<NotificationType> getMovementSmokeTypes() {
        return ObjectSet.with(NotificationType.MOVEMENT_SMOKE);
    }
    
    public enum NotificationType {
        BLOCKED,
        DEATH,
        LEVEL,
        MOVEMENT_SMOKE,
        PARTY,
        QUEST_COMPLETED_UPDATE,
        QUEST_UPDATE,
        UNJUSTIFIED_KILL,
        RESPAWN_WARNING;
        
        private final String lowerName;
        
        NotificationType() {
            // Computed once per constant. Locale.ROOT keeps the result the same on devices whose
            // locale changes letter casing, such as Turkish with the letter I.
            lowerName = name().toLowerCase(Locale.ROOT);
        }
        
        public String getLowerName() {
            return lowerName;
        }
    }
}
