/*
 * Small platform and state checks: application type through Gdx.app, safe-area insets converted to
 * viewport world units, and one-line tests on requests and cards. Every "mobile" check is true for
 * any application type other than Desktop, not only for phones.
 */
package game.rules;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.viewport.Viewport;

import cards.Cards;
import game.effects.EffectProto;
import proto.Requests;
import ui.Dialog;

public class PlatformUtils {
    public static long pvpCooldownEnd() {
        return CooldownTimes.endTime(0, EffectProto.Effect.Rank.PVP_BATTLE);
    }

    public static Dialog.CloseButton closeButtonSide() {
        // Desktop dialogs get no close button; every other platform gets a cross.
        return Gdx.app.getType() == Application.ApplicationType.Desktop ? Dialog.CloseButton.NONE : Dialog.CloseButton.CROSS;
    }

    /**
     * Multiplies the screen-pixel inset by world units per pixel: a world width of 800 on a
     * 1600-pixel screen turns a 40-pixel inset into 20, truncated toward zero.
     */
    public static int leftSafeInset(Viewport viewport) {
        float worldToScreenRatio = viewport.getWorldWidth() / viewport.getScreenWidth();
        return (int) (Gdx.graphics.getSafeInsetLeft() * worldToScreenRatio);
    }

    public static boolean isDesktop() {
        return Gdx.app.getType() == Application.ApplicationType.Desktop;
    }

    public static int rightSafeInset(Viewport viewport) {
        float worldToScreenRatio = viewport.getWorldWidth() / viewport.getScreenWidth();
        return (int) (Gdx.graphics.getSafeInsetRight() * worldToScreenRatio);
    }

    public static boolean isMobile() {
        return Gdx.app.getType() != Application.ApplicationType.Desktop;
    }

    public static boolean isNotTrade(Requests.Request request) {
        return request.getType() != Requests.Request.Type.TRADE;
    }

    /**
     * Gives the same result as isMobile.
     */
    public static boolean isMobileBuild() {
        return Gdx.app.getType() != Application.ApplicationType.Desktop;
    }

    public static boolean isDesktopPlatform() {
        return Gdx.app.getType() == Application.ApplicationType.Desktop;
    }

    /**
     * Gives the same result as isDesktop and isDesktopPlatform.
     */
    public static boolean isDesktopBuild() {
        return Gdx.app.getType() == Application.ApplicationType.Desktop;
    }

    public static boolean isActiveCard(Cards.CardState cardState) {
        return cardState.isActive();
    }
}
