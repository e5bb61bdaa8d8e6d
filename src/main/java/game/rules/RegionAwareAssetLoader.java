package game.rules;

import util.Locale;

import inventory.InventoryProtos;

import R5.AbstractAssetLoader;
import R5.AssetCategory;

import Z4.Boosts;
import Z4.Player;
import Z4.Roles;

import com.badlogic.gdx.assets.AssetManager;

import com.google.protobuf.Internal.EnumLite;

import e5.Flags;

import g5.GameData;

import h5.Abilities;
import h5.Classes.ClassInfo.ClassType;
import h5.Stations;
import h5.Statuses;

import i5.Preferences;

import java.util.HashMap;
import java.util.Map;

import k5.Chat;
import k5.Effects;
import k5.Guild;
import k5.Items;
import k5.Mail;
import k5.Moderation;
import proto.WorldState;
import k5.Rankings;
import k5.Requests;
import k5.Social;
import k5.Spells;
import k5.Store;

import app.ui.ReportFilter;

/**
 * Asset loader that tells its base class which variant suffix belongs to each report category and
 * each protobuf enum value. Two static maps, built once when the class loads, map every value of
 * the listed enums to a suffix. The overridden match methods compare a requested variant against
 * that entry. Most enums map to the empty suffix, while others share named suffixes such as "Flag"
 * or "HotkeySmartOptions".
 */
public class RegionAwareAssetLoader extends AbstractAssetLoader {
  /**
   * Keys are individual enum constants, so values of different enums map independently even when
   * their names coincide.
   */
  static final Map<EnumLite, String> protoSuffixes = buildProtoSuffixes();
  static final Map<AssetCategory, String> reportSuffixes = buildReportSuffixes();

  public RegionAwareAssetLoader(AssetManager assets) {
    super(assets);
  }

  public RegionAwareAssetLoader(AssetManager assets, String suffix) {
    super(assets, suffix);
  }

  /**
   * A later put overwrites an earlier one for the same key, so if a value appears in two arrays
   * the last call wins.
   */
  private static void putReportSuffixes(Map<AssetCategory, String> map,
      AssetCategory[] categories, String value) {
    for (AssetCategory c : categories) {
      map.put(c, value);
    }
  }

  private static void putProtoSuffixes(Map<EnumLite, String> map,
      EnumLite[] categories, String value) {
    for (EnumLite c : categories) {
      map.put(c, value);
    }
  }

  private static Map<AssetCategory, String> buildReportSuffixes() {
    final Map<AssetCategory, String> map = new HashMap<>();
    // This Locale is the project's util.Locale, whose values are AssetCategory instances, not
    // java.util.Locale.
    putReportSuffixes(map, Locale.values(), "");
    putReportSuffixes(map, ReportFilter.ReportFilterType.values(),
        "ReportsFilter");
    return map;
  }

  private static Map<EnumLite, String> buildProtoSuffixes() {
    final Map<EnumLite, String> map = new HashMap<>();

    // An empty string marks a value whose asset takes no suffix; an unlisted value gets null from
    // the map instead.
    putProtoSuffixes(map, ClassType.values(), "");

    putProtoSuffixes(map, GameData.Recipe.Kind.values(), "");
    putProtoSuffixes(map, Stations.Station.Kind.values(), "");

    putProtoSuffixes(map, Spells.Info.Kind.values(), "");

    putProtoSuffixes(map, Store.Purchase.Kind.values(), "");
    putProtoSuffixes(map, Rankings.Offer.Category.values(), "");
    putProtoSuffixes(map, WorldState.Punishments.PenaltyState.values(), "");
    putProtoSuffixes(map, Effects.Kind.values(), "");
    putProtoSuffixes(map, Effects.Buffs.Kind.values(), "");
    putProtoSuffixes(map, Guild.Timing.Kind.values(), "");
    putProtoSuffixes(map, Roles.Role.values(), "");
    putProtoSuffixes(map, GameData.Realm.Kind.values(), "");
    putProtoSuffixes(map, Statuses.Energy.StatusCondition.values(), "");
    putProtoSuffixes(map, Player.TradeKind.values(), "");
    putProtoSuffixes(map, InventoryProtos.Container.Slot.values(), "");
    putProtoSuffixes(map, Boosts.Kind.values(), "");
    putProtoSuffixes(map, Items.Tiers.Tier.values(), "");
    putProtoSuffixes(map, Preferences.Option.values(), "");
    putProtoSuffixes(map, Store.Promo.Kind.values(), "");
    putProtoSuffixes(map, Mail.Attachment.Kind.values(), "");
    putProtoSuffixes(map, Mail.Folder.Kind.values(), "");
    putProtoSuffixes(map, Moderation.Action.Kind.values(), "");
    putProtoSuffixes(map, Boosts.Bonus.values(), "");
    putProtoSuffixes(map, Store.Currency.Kind.values(), "");
    putProtoSuffixes(map, Abilities.Ability.Kind.values(), "");
    // Values from different enums can share one suffix, e.g. both Moderation.Entry enums resolve
    // to "ModerationEntry".
    putProtoSuffixes(map, Moderation.Entry.Kind.values(), "ModerationEntry");
    putProtoSuffixes(map, Moderation.Entry.Status.values(),
        "ModerationEntry");
    putProtoSuffixes(map, Social.Friend.Kind.values(), "Friend");
    putProtoSuffixes(map, Social.Report.Details.Reason.values(), "Report");
    putProtoSuffixes(map, Social.MailEntry.Kind.values(), "MailEntry");
    putProtoSuffixes(map, Chat.CanonicalDestination.Kind.values(),
        "ChatCanonicalDestination");
    putProtoSuffixes(map, Flags.Flag.Rank.values(), "Flag");
    putProtoSuffixes(map, Flags.Flag.Bracket.Kind.values(), "Flag");
    putProtoSuffixes(map, Requests.Command.Response.values(), "AdminResponse");
    putProtoSuffixes(map, Store.Purchase.Payment.values(), "Payment");
    putProtoSuffixes(map, Guild.Log.Type.values(), "GuildLog");
    putProtoSuffixes(map, Store.Premium.Response.values(),
        "ClaimPremiumPrizeResponse");
    putProtoSuffixes(map, Requests.Create.Response.values(),
        "CreatePlayerResponse");
    putProtoSuffixes(map, Requests.Command.Response.values(), "AdminResponse");
    putProtoSuffixes(map, Rankings.Title.RankingType.values(), "RankingTitle");
    putProtoSuffixes(map, Chat.Response.Kind.values(), "ChatResponse");
    // All four hotkey smart-option enums share the same suffix.
    putProtoSuffixes(map, Player.Hotkey.ActionSmart.values(),
        "HotkeySmartOptions");
    putProtoSuffixes(map, Player.Hotkey.TargetSmart.values(),
        "HotkeySmartOptions");
    putProtoSuffixes(map, Player.Hotkey.ItemSmart.values(), "HotkeySmartOptions");
    putProtoSuffixes(map, Player.Hotkey.SkillSmart.values(),
        "HotkeySmartOptions");
    return map;
  }

  @Override protected boolean matchesReportSuffix(AssetCategory category,
      String variant) {
    // equals is called on variant, so variant must be non-null; a category absent from the map
    // yields null and never matches. For example, a ReportFilterType matches variant
    // "ReportsFilter" but not "".
    return variant.equals(reportSuffixes.get(category));
  }

  @Override protected boolean matchesProtoSuffix(EnumLite e,
      String variant) {
    // Same rule for enums: an unlisted value never matches, and a value mapped to "" matches only
    // the empty variant.
    return variant.equals(protoSuffixes.get(e));
  }

}
