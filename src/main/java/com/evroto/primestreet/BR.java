/*
 * Assigns each bindable property name a small int id, from 0 upward in steps of one, in
 * alphabetical order of the names, so that binding code and observable models can signal a change
 * to one property by number instead of by string. The class holds only constants and has no
 * behavior. Because the ids are positions in that sorted list, adding or removing a name renumbers
 * every name after it.
 */
package com.evroto.primestreet;

/**
 * These are compile-time constants that get inlined into callers, so code compiled against an
 * older copy keeps the old numbers; rebuild dependents together with this class.
 */
public class BR {
  /**
   * Zero is the data binding library's reserved id meaning every property at once; the leading
   * underscore sorts ahead of all lowercase letters, so this name stays first at id 0.
   */
  public static final int _all = 0;

  public static final int acceptToken = 1;

  public static final int active = 2;

  public static final int address = 3;

  public static final int agentAdminHoldReason = 4;

  public static final int agentAppLastAccessed = 5;

  public static final int agentCommissionDollar = 6;

  public static final int agentDisplayScore = 7;

  public static final int agentStates = 8;

  public static final int alertSound = 9;

  public static final int announcement = 10;

  public static final int area = 11;

  public static final int areaOfInterest = 12;

  public static final int availability = 13;

  public static final int begin = 14;

  public static final int bestTimeToMeetDate = 15;

  public static final int broker = 16;

  public static final int buttonText = 17;

  public static final int checked = 18;

  public static final int clientType = 19;

  public static final int clientTypes = 20;

  public static final int code = 21;

  public static final int contact = 22;

  public static final int contactEmail = 23;

  public static final int contactPhone = 24;

  public static final int count = 25;

  public static final int coverageAreas = 26;

  public static final int coverageEntry = 27;

  public static final int currency = 28;

  public static final int current = 29;

  public static final int dateValue = 30;

  /**
   * dayOfTheWeek and dayOfWeek are separate names and so get separate ids, 31 and 32; a change
   * signalled on one does not refresh bindings on the other.
   */
  public static final int dayOfTheWeek = 31;

  public static final int dayOfWeek = 32;

  public static final int details = 33;

  public static final int display = 34;

  public static final int dndReminders = 35;

  public static final int emailEntry = 36;

  public static final int end = 37;

  public static final int excluded = 38;

  public static final int excludedAreas = 39;

  public static final int feedback = 40;

  public static final int first = 41;

  public static final int firstTimeBuyer = 42;

  public static final int flag = 43;

  public static final int fri = 44;

  public static final int header = 45;

  public static final int hint = 46;

  public static final int iconRes = 47;

  public static final int inputType = 48;

  public static final int inviteCode = 49;

  public static final int label = 50;

  public static final int labelText = 51;

  public static final int last = 52;

  /**
   * lat is 53 and lon is 55 rather than adjacent ids because loginData sorts between them, which
   * shows that ids follow spelling alone.
   */
  public static final int lat = 53;

  public static final int loginData = 54;

  public static final int lon = 55;

  public static final int max = 56;

  public static final int mlsId = 57;

  public static final int mlsIds = 58;

  /**
   * The weekday names mon, tue, wed, thu, fri, sat and sun land at 59, 103, 108, 97, 44, 86 and
   * 95, because ids follow spelling rather than week order.
   */
  public static final int mon = 59;

  public static final int name = 60;

  public static final int newAgentBonus = 61;

  public static final int newFeatureNotifications = 62;

  public static final int note = 63;

  public static final int notification = 64;

  public static final int notificationSound = 65;

  public static final int notificationType = 66;

  public static final int option = 67;

  public static final int otherText = 68;

  public static final int password = 69;

  public static final int phoneEntry = 70;

  public static final int phoneNumber = 71;

  public static final int preferences = 72;

  public static final int prequalified = 73;

  public static final int price = 74;

  public static final int priceRange = 75;

  public static final int property = 76;

  public static final int propertyAddress = 77;

  public static final int propertyTypes = 78;

  public static final int referral = 79;

  public static final int referralData = 80;

  public static final int referralSale = 81;

  public static final int reminderNotifications = 82;

  public static final int removed = 83;

  public static final int revenueText = 84;

  public static final int risingStar = 85;

  public static final int sat = 86;

  public static final int schedule = 87;

  public static final int score = 88;

  public static final int settings = 89;

  public static final int snooze = 90;

  public static final int speaksSpanish = 91;

  public static final int stage = 92;

  public static final int state = 93;

  public static final int status = 94;

  public static final int sun = 95;

  public static final int text = 96;

  public static final int thu = 97;

  public static final int timeLine = 98;

  public static final int timeSpan = 99;

  public static final int timeZone = 100;

  public static final int title = 101;

  public static final int titleText = 102;

  public static final int tue = 103;

  public static final int type = 104;

  public static final int typeText = 105;

  public static final int userName = 106;

  public static final int value = 107;

  /**
   * wed sorts last, so it holds the highest id, 108; with _all at 0 there are 109 ids in all.
   */
  public static final int wed = 108;
}
