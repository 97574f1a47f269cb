/*
 * Maps names to fixed int ids and does nothing else: every member is a public static final int
 * with a literal initializer, so each is a compile-time constant that Java copies into any class
 * reading it, and each can serve as a switch case label. No code runs and no state changes
 * anywhere in the class. Values rise strictly from top to bottom, from 2131951616 at BC_APP_NAME
 * to 2131952651 at value_udi, so no two members share a value and any set of them can share one
 * switch without a duplicate-label error. The BC_ and FOTA_ names plus LS_Time_Yesterday form one
 * gap-free run, and the lower-case names after it skip values here and there.
 */
package app.firmwareupdate;

/**
 * Being final, the class can't be subclassed, and since every member is static nothing here needs
 * an instance. Because the initializers are constant expressions, editing a value changes already
 * compiled callers only once they are recompiled, since the old number was baked into their class
 * files. All members are plain int, so the compiler can't tell one group from another: a BC_ id
 * passed where a FOTA_ id is expected compiles without complaint. Reordering lines changes
 * nothing, because each value is written out in full and not counted from its position.
 */
public final class StringIds
{
    /**
     * Start of the gap-free run: from here to LS_Time_Yesterday each member is exactly one above
     * the one before, so 779 members cover 2131951616 through 2131952394. Within that run a
     * member's value is 2131951616 plus its zero-based position: BC_BUTTON_CANCEL, third in the
     * run, is 2131951616 + 2 = 2131951618. Inserting a member mid-run without renumbering
     * everything after it would break that rule and would collide with a neighbour's value.
     */
    public static final int BC_APP_NAME                                                      = 2131951616;
    /**
     * The 21 BC_BUTTON_ members take 2131951617 through 2131951637. Opposing choices are not kept
     * adjacent: BC_BUTTON_AGREE is 2131951617 and BC_BUTTON_DISAGREE is 2131951621, with CANCEL,
     * CONSENT and CONTINUE in between. PUMP_HAS_LOGO at 2131951632 and PUMP_HAS_NO_LOGO at
     * 2131951633 do sit side by side, but that is a matter of their names' positions and not a
     * pairing rule. Any pairing of these ids therefore has to be spelled out by name.
     */
    public static final int BC_BUTTON_AGREE                                                  = 2131951617;
    public static final int BC_BUTTON_CANCEL                                                 = 2131951618;
    public static final int BC_BUTTON_CONSENT                                                = 2131951619;
    public static final int BC_BUTTON_CONTINUE                                               = 2131951620;
    public static final int BC_BUTTON_DISAGREE                                               = 2131951621;
    public static final int BC_BUTTON_DONE                                                   = 2131951622;
    public static final int BC_BUTTON_DO_NOT_SHOW_AGAIN                                      = 2131951623;
    public static final int BC_BUTTON_EXPORT                                                 = 2131951624;
    public static final int BC_BUTTON_GET_STARTED                                            = 2131951625;
    public static final int BC_BUTTON_GO_TO_SETTINGS                                         = 2131951626;
    public static final int BC_BUTTON_JAILBREAK_DETECTED                                     = 2131951627;
    public static final int BC_BUTTON_LATER                                                  = 2131951628;
    public static final int BC_BUTTON_NEXT                                                   = 2131951629;
    public static final int BC_BUTTON_NOT_ONE_OF_SHOWN_PUMP_TYPES                            = 2131951630;
    /**
     * BC_BUTTON_OK at 2131951631 and FOTA_BUTTON_OK at 2131952190 are distinct ids. The same holds
     * for the CANCEL, CONTINUE, LATER, NEXT, RETRY and SETTINGS buttons, which each appear once in
     * the BC_ group and once in the FOTA_ group. An equality test against one member of such a
     * pair will never match the other.
     */
    public static final int BC_BUTTON_OK                                                     = 2131951631;
    public static final int BC_BUTTON_PUMP_HAS_LOGO                                          = 2131951632;
    public static final int BC_BUTTON_PUMP_HAS_NO_LOGO                                       = 2131951633;
    public static final int BC_BUTTON_RETRY                                                  = 2131951634;
    public static final int BC_BUTTON_SELECT                                                 = 2131951635;
    public static final int BC_BUTTON_SETTINGS                                               = 2131951636;
    public static final int BC_BUTTON_SET_UP_SCREEN_LOCK                                     = 2131951637;
    public static final int BC_CALIBRATE_SENSOR                                              = 2131951638;
    /**
     * BC_CALIBRATE_SENSOR and the three members after it fall between the BUTTON_ and LABEL_
     * blocks. Log-export ids are spread across many groups: BC_BUTTON_EXPORT at 2131951624, this
     * one at 2131951639, BC_DIALOG_CONSENT_REQUIRED_TO_EXPORT_LOGS at 2131951641,
     * BC_LABEL_EXPORT_LOGS at 2131951686, BC_NOTIFICATION_EXPORTING_LOGS at 2131951851, and the
     * two BC_STATUS_EXPORT_ results at 2131952073 and 2131952074. Placement follows the name's
     * group prefix, so a value range never gathers one feature's full set.
     */
    public static final int BC_CONFIRMATION_POPUP_EXPORT_LOGS                                = 2131951639;
    public static final int BC_CONFIRM_BUTTON_SYVADOR_CONSENT_NEEDED                        = 2131951640;
    public static final int BC_DIALOG_CONSENT_REQUIRED_TO_EXPORT_LOGS                        = 2131951641;
    /**
     * The BC_LABEL_ block holds 134 members, from 2131951642 to 2131951775. BC_LABEL_ABOVE180 and
     * its _MMOL twin are adjacent at 2131951642 and 2131951643, and so are BC_LABEL_BELOW70 and
     * BELOW70_MMOL at 2131951666 and 2131951667. BC_LABEL_INRANGE70180, at 2131951693, stands
     * alone, with no _MMOL member sharing its stem.
     */
    public static final int BC_LABEL_ABOVE180                                                = 2131951642;
    public static final int BC_LABEL_ABOVE180_MMOL                                           = 2131951643;
    public static final int BC_LABEL_ACTIVE_INSULIN                                          = 2131951644;
    /**
     * The two BC_LABEL_AHCL_MOBILE_REMOVING_ACTION members, at 2131951645 and 2131951646, form a
     * list separate from BC_LABEL_MOBILE_REMOVING_ACTION1 to ACTION5, which run 2131951705 to
     * 2131951709. The lists differ in length, two against five, and their first members are 60
     * apart, so neither list can be derived from the other by an offset.
     */
    public static final int BC_LABEL_AHCL_MOBILE_REMOVING_ACTION1                            = 2131951645;
    public static final int BC_LABEL_AHCL_MOBILE_REMOVING_ACTION2                            = 2131951646;
    /**
     * BC_LABEL_AHCL_PUMP_MODELS is 2131951647, while BC_LABEL_PRE_AHCL_PUMP_MODELS is 2131951731,
     * 84 values on, since the PRE_ prefix places it among the P names. The two form a pair by name
     * only, not by value.
     */
    public static final int BC_LABEL_AHCL_PUMP_MODELS                                        = 2131951647;
    /**
     * BC_LABEL_APP_RESET_REQUIRED, at 2131951648, sits one below its _EXPLANATION member at
     * 2131951649. The same heading-then-_EXPLANATION spacing of one recurs for
     * BC_LABEL_PUMP_COMM_ERROR at 2131951732 and 2131951733. In both cases the longer name has the
     * higher value.
     */
    public static final int BC_LABEL_APP_RESET_REQUIRED                                      = 2131951648;
    public static final int BC_LABEL_APP_RESET_REQUIRED_EXPLANATION                          = 2131951649;
    public static final int BC_LABEL_AUTOCORRECTION                                          = 2131951650;
    public static final int BC_LABEL_AUTO_CORRECTION_INFOBOX_TEXT                            = 2131951651;
    public static final int BC_LABEL_AUTO_UPLOAD_LOGS                                        = 2131951652;
    /**
     * Unit suffixes are spelled several ways across the class. _MGDL and _MMOL appear here and on
     * BC_SID_GLUCOSE_HIGH_LIMIT_. _MG_DL and _MMOL_L appear on BC_SEVERE_LOW_SG_MAX_VALUE_ and the
     * BC_STATUS_ bounds. ABOVE180 and BELOW70 pair a bare _MMOL with an unsuffixed twin, and
     * BC_UNITS_ uses MG_PER_DL and MMOL_PER_L. A search for one spelling will miss the others.
     */
    public static final int BC_LABEL_AVERAGE_SG_MGDL                                         = 2131951653;
    public static final int BC_LABEL_AVERAGE_SG_MMOL                                         = 2131951654;
    /**
     * BC_LABEL_BASAL1 through BASAL5 run 2131951655 to 2131951659 with step one, so for n from 1
     * to 5 the value is BC_LABEL_BASAL1 + (n - 1); BASAL4, for example, is 2131951655 + 3 =
     * 2131951658. The named members after them continue at 2131951660 with BASAL_DAY_OFF, so
     * BASAL1 + 5 lands on BASAL_DAY_OFF and not on a sixth numbered label.
     */
    public static final int BC_LABEL_BASAL1                                                  = 2131951655;
    public static final int BC_LABEL_BASAL2                                                  = 2131951656;
    public static final int BC_LABEL_BASAL3                                                  = 2131951657;
    public static final int BC_LABEL_BASAL4                                                  = 2131951658;
    public static final int BC_LABEL_BASAL5                                                  = 2131951659;
    public static final int BC_LABEL_BASAL_DAY_OFF                                           = 2131951660;
    public static final int BC_LABEL_BASAL_RATE_PERCENT                                      = 2131951661;
    /**
     * BC_LABEL_BASAL_SICK, at 2131951662, and BC_LABEL_BASAL_SICK_DAY, at 2131951663, are separate
     * ids one apart. Because both are plain ints, swapping one for the other compiles without any
     * warning.
     */
    public static final int BC_LABEL_BASAL_SICK                                              = 2131951662;
    public static final int BC_LABEL_BASAL_SICK_DAY                                          = 2131951663;
    public static final int BC_LABEL_BASAL_U_PER_HOUR                                        = 2131951664;
    public static final int BC_LABEL_BASAL_WORKDAY                                           = 2131951665;
    public static final int BC_LABEL_BELOW70                                                 = 2131951666;
    public static final int BC_LABEL_BELOW70_MMOL                                            = 2131951667;
    public static final int BC_LABEL_BOLUS                                                   = 2131951668;
    public static final int BC_LABEL_BOLUS_DURATION                                          = 2131951669;
    public static final int BC_LABEL_BULLET                                                  = 2131951670;
    /**
     * Carb-unit ids sit in four places: this label and its _EXAMPLE at 2131951671 and 2131951672,
     * BC_MEAL_UNITS_EXCHANGE and _GRAMS at 2131951776 and 2131951777, BC_MESSAGE_CARB_UNIT_CHANGED
     * at 2131951793, and BC_TITLE_CARB_UNIT_CHANGED at 2131952137. The message and title are 344
     * apart, which shows that the distance from a message to its title comes from where each name
     * falls, not from a fixed stride.
     */
    public static final int BC_LABEL_CARB_UNIT                                               = 2131951671;
    public static final int BC_LABEL_CARB_UNIT_EXAMPLE                                       = 2131951672;
    public static final int BC_LABEL_SYVADOR_UPLOADS                                        = 2131951673;
    public static final int BC_LABEL_CARE_PARTNER_SHARING                                    = 2131951674;
    public static final int BC_LABEL_CHANGE_SIGN_IN                                          = 2131951675;
    public static final int BC_LABEL_CHECK_BLUETOOTH_LOGO_AND_STATE                          = 2131951676;
    /**
     * The two long CHECK_ members mirror each other, one naming the mobile side first and the
     * other the pump side, and they sit one apart at 2131951677 and 2131951678.
     */
    public static final int BC_LABEL_CHECK_MOBILE_WAS_PAIRED_WITH_PUMP_AND_REMOVE_EXISTING_PUMP_FROM_MOBILE = 2131951677;
    public static final int BC_LABEL_CHECK_PUMP_WAS_PAIRED_WITH_MOBILE_AND_REMOVE_EXISTING_MOBILE_FROM_PUMP = 2131951678;
    public static final int BC_LABEL_CURRENT_BASAL                                           = 2131951679;
    public static final int BC_LABEL_DASH                                                    = 2131951680;
    /**
     * There are three account-deletion ids: BC_LABEL_DELETE_ACCOUNT at 2131951681,
     * BC_LABEL_DELETE_MY_ACCOUNT at 2131951682 and BC_TIP_DELETE_MY_ACCOUNT at 2131952118. Similar
     * LABEL/TIP pairs exist for LOGOUT (2131951702, 2131952119), MANAGE_CARE_PARTNERS (2131951704,
     * 2131952120) and UPLOAD_NOW (2131951770, 2131952126). Each TIP id lies far from its LABEL,
     * since the TIP members form their own block.
     */
    public static final int BC_LABEL_DELETE_ACCOUNT                                          = 2131951681;
    public static final int BC_LABEL_DELETE_MY_ACCOUNT                                       = 2131951682;
    public static final int BC_LABEL_DIAGNOSTIC_LOGS_DESCRIPTION                             = 2131951683;
    public static final int BC_LABEL_DO_YOU_SEE_THIS                                         = 2131951684;
    public static final int BC_LABEL_DURATION_UNKNOWN                                        = 2131951685;
    public static final int BC_LABEL_EXPORT_LOGS                                             = 2131951686;
    public static final int BC_LABEL_GENERALIZED_MOBILE_DEVICE_NAME                          = 2131951687;
    /**
     * BC_LABEL_GETTING_STARTED, at 2131951688, is followed directly by its three _BULLET members
     * at 2131951689 to 2131951691, so the heading is one below BULLET1. BC_BUTTON_GET_STARTED, at
     * 2131951625, is a separate id with a different stem.
     */
    public static final int BC_LABEL_GETTING_STARTED                                         = 2131951688;
    public static final int BC_LABEL_GETTING_STARTED_BULLET1                                 = 2131951689;
    public static final int BC_LABEL_GETTING_STARTED_BULLET2                                 = 2131951690;
    public static final int BC_LABEL_GETTING_STARTED_BULLET3                                 = 2131951691;
    public static final int BC_LABEL_HR_WITH_MINUTES                                         = 2131951692;
    public static final int BC_LABEL_INRANGE70180                                            = 2131951693;
    public static final int BC_LABEL_LAST_UPLOAD                                             = 2131951694;
    /**
     * BC_LABEL_LIST_ITEM1 through ITEM7 take 2131951695 to 2131951701, seven values with step one.
     * ITEMn equals 2131951694 + n, so ITEM7 is 2131951694 + 7 = 2131951701. The next member,
     * BC_LABEL_LOGOUT at 2131951702, is what ITEM1 + 7 would reach, so stepping past seven leaves
     * the list.
     */
    public static final int BC_LABEL_LIST_ITEM1                                              = 2131951695;
    public static final int BC_LABEL_LIST_ITEM2                                              = 2131951696;
    public static final int BC_LABEL_LIST_ITEM3                                              = 2131951697;
    public static final int BC_LABEL_LIST_ITEM4                                              = 2131951698;
    public static final int BC_LABEL_LIST_ITEM5                                              = 2131951699;
    public static final int BC_LABEL_LIST_ITEM6                                              = 2131951700;
    public static final int BC_LABEL_LIST_ITEM7                                              = 2131951701;
    public static final int BC_LABEL_LOGOUT                                                  = 2131951702;
    public static final int BC_LABEL_MAIN_FUNCTION                                           = 2131951703;
    public static final int BC_LABEL_MANAGE_CARE_PARTNERS                                    = 2131951704;
    /**
     * The numbered ACTION1 to ACTION5 members run 2131951705 to 2131951709, and the plural
     * BC_LABEL_MOBILE_REMOVING_ACTIONS follows at 2131951710, one above ACTION5. The same
     * numbered-then-plural layout repeats three more times: BC_LABEL_PAIRING_ACTION1 to 7 with
     * ACTIONS at 2131951720, BC_LABEL_PUMP_REMOVING_ACTION1 to 3 with ACTIONS at 2131951744, and
     * FOTA_LABEL_PAIRING_ACTION1 to 7 with ACTIONS at 2131952242.
     */
    public static final int BC_LABEL_MOBILE_REMOVING_ACTION1                                 = 2131951705;
    public static final int BC_LABEL_MOBILE_REMOVING_ACTION2                                 = 2131951706;
    public static final int BC_LABEL_MOBILE_REMOVING_ACTION3                                 = 2131951707;
    public static final int BC_LABEL_MOBILE_REMOVING_ACTION4                                 = 2131951708;
    public static final int BC_LABEL_MOBILE_REMOVING_ACTION5                                 = 2131951709;
    public static final int BC_LABEL_MOBILE_REMOVING_ACTIONS                                 = 2131951710;
    public static final int BC_LABEL_NO_ENDATA                                               = 2131951711;
    public static final int BC_LABEL_PAIRED_PUMP                                             = 2131951712;
    /**
     * BC_LABEL_PAIRING_ACTION1 to ACTION7 are 2131951713 to 2131951719. The
     * FOTA_LABEL_PAIRING_ACTION1 to ACTION7 set further down repeats the same seven-step shape at
     * 2131952235 to 2131952241, 522 higher at each step. The two sets are separate ids. Their AHCL
     * variants also differ in size, with two BC_ entries at 2131951721 and 2131951722 against one
     * FOTA_ entry at 2131952243.
     */
    public static final int BC_LABEL_PAIRING_ACTION1                                         = 2131951713;
    public static final int BC_LABEL_PAIRING_ACTION2                                         = 2131951714;
    public static final int BC_LABEL_PAIRING_ACTION3                                         = 2131951715;
    public static final int BC_LABEL_PAIRING_ACTION4                                         = 2131951716;
    public static final int BC_LABEL_PAIRING_ACTION5                                         = 2131951717;
    public static final int BC_LABEL_PAIRING_ACTION6                                         = 2131951718;
    public static final int BC_LABEL_PAIRING_ACTION7                                         = 2131951719;
    public static final int BC_LABEL_PAIRING_ACTIONS                                         = 2131951720;
    public static final int BC_LABEL_PAIRING_AHCL_ACTION1                                    = 2131951721;
    public static final int BC_LABEL_PAIRING_AHCL_ACTION2                                    = 2131951722;
    public static final int BC_LABEL_PAIR_NEW_PUMP                                           = 2131951723;
    /**
     * The four numbered presets take 2131951724 to 2131951727. The three activity-named presets
     * follow at 2131951728 to 2131951730 in the order HIGH, LOW, MODERATE, so their values do not
     * rise with the activity the names describe. Any ordered list of these presets has to be
     * indexed by name.
     */
    public static final int BC_LABEL_PRESET_TEMP_BASAL1                                      = 2131951724;
    public static final int BC_LABEL_PRESET_TEMP_BASAL2                                      = 2131951725;
    public static final int BC_LABEL_PRESET_TEMP_BASAL3                                      = 2131951726;
    public static final int BC_LABEL_PRESET_TEMP_BASAL4                                      = 2131951727;
    public static final int BC_LABEL_PRESET_TEMP_BASAL_HIGH_ACTIVITY                         = 2131951728;
    public static final int BC_LABEL_PRESET_TEMP_BASAL_LOW_ACTIVITY                          = 2131951729;
    public static final int BC_LABEL_PRESET_TEMP_BASAL_MODERATE_ACTIVITY                     = 2131951730;
    public static final int BC_LABEL_PRE_AHCL_PUMP_MODELS                                    = 2131951731;
    public static final int BC_LABEL_PUMP_COMM_ERROR                                         = 2131951732;
    public static final int BC_LABEL_PUMP_COMM_ERROR_EXPLANATION                             = 2131951733;
    /**
     * The pump notification channel has its DESCRIPTION at 2131951734, one below its NAME at
     * 2131951735. The status channel repeats that order at 2131951760 and 2131951761, while
     * BC_LABEL_SURVEY_CHANNEL_NAME, at 2131951762, has no description member.
     */
    public static final int BC_LABEL_PUMP_NOTIFICATION_CHANNEL_DESCRIPTION                   = 2131951734;
    public static final int BC_LABEL_PUMP_NOTIFICATION_CHANNEL_NAME                          = 2131951735;
    public static final int BC_LABEL_PUMP_NOT_PAIRED                                         = 2131951736;
    /**
     * The four _ITEM members run 2131951737 to 2131951740. The related message,
     * BC_MESSAGE_PUMP_PAIRING_FAILED, is 2131951837, and FOTA_ERROR_TITLE_PAIRING_FAILED, at
     * 2131952208, is another id again for a failed pairing.
     */
    public static final int BC_LABEL_PUMP_PAIRING_FAILED_ITEM1                               = 2131951737;
    public static final int BC_LABEL_PUMP_PAIRING_FAILED_ITEM2                               = 2131951738;
    public static final int BC_LABEL_PUMP_PAIRING_FAILED_ITEM3                               = 2131951739;
    public static final int BC_LABEL_PUMP_PAIRING_FAILED_ITEM4                               = 2131951740;
    public static final int BC_LABEL_PUMP_REMOVING_ACTION1                                   = 2131951741;
    public static final int BC_LABEL_PUMP_REMOVING_ACTION2                                   = 2131951742;
    public static final int BC_LABEL_PUMP_REMOVING_ACTION3                                   = 2131951743;
    public static final int BC_LABEL_PUMP_REMOVING_ACTIONS                                   = 2131951744;
    public static final int BC_LABEL_PUMP_SW                                                 = 2131951745;
    public static final int BC_LABEL_PUMP_TYPE_SELECT_PROMPT                                 = 2131951746;
    /**
     * The reminder labels carry the suffixes 1 to 6 and then 8, yet they take seven consecutive
     * values, 2131951747 to 2131951753, so BC_LABEL_REMINDER8 is only one above REMINDER6. For
     * suffixes 1 to 6 the value is 2131951746 + n. The same sum for 8 would give 2131951754, which
     * is BC_LABEL_REPAIR_CURRENT_PUMP.
     */
    public static final int BC_LABEL_REMINDER1                                               = 2131951747;
    public static final int BC_LABEL_REMINDER2                                               = 2131951748;
    public static final int BC_LABEL_REMINDER3                                               = 2131951749;
    public static final int BC_LABEL_REMINDER4                                               = 2131951750;
    public static final int BC_LABEL_REMINDER5                                               = 2131951751;
    public static final int BC_LABEL_REMINDER6                                               = 2131951752;
    public static final int BC_LABEL_REMINDER8                                               = 2131951753;
    public static final int BC_LABEL_REPAIR_CURRENT_PUMP                                     = 2131951754;
    public static final int BC_LABEL_SAFE_BASAL_EXIT_IN                                      = 2131951755;
    /**
     * Four SG layout ids form a two-by-two set: empty or with a value, and on the same line or on
     * a new line. Their values, 2131951756 to 2131951759, come in the order empty/same line,
     * empty/new line, value/same line, value/new line. In each pair the ON_NEW_LINE form is
     * therefore the higher value.
     */
    public static final int BC_LABEL_SG_EMPTY_VALUE_WITH_UNITS                               = 2131951756;
    public static final int BC_LABEL_SG_EMPTY_VALUE_WITH_UNITS_ON_NEW_LINE                   = 2131951757;
    public static final int BC_LABEL_SG_VALUE_AND_UNITS                                      = 2131951758;
    public static final int BC_LABEL_SG_VALUE_WITH_UNITS_ON_NEW_LINE                         = 2131951759;
    public static final int BC_LABEL_STATUS_CHANNEL_DESCRIPTION                              = 2131951760;
    public static final int BC_LABEL_STATUS_CHANNEL_NAME                                     = 2131951761;
    public static final int BC_LABEL_SURVEY_CHANNEL_NAME                                     = 2131951762;
    public static final int BC_LABEL_TEMP_BASAL                                              = 2131951763;
    public static final int BC_LABEL_TIME_CHANGED                                            = 2131951764;
    /**
     * Three TIME_IN_RANGE ids sit together at 2131951765 to 2131951767: the bare label, the
     * _LAST_24_HOURS label and the _VALUE_IN_PERCENT label. BC_PERCENT, at 2131951855, is a
     * separate id outside the LABEL block.
     */
    public static final int BC_LABEL_TIME_IN_RANGE                                           = 2131951765;
    public static final int BC_LABEL_TIME_IN_RANGE_LAST_24_HOURS                             = 2131951766;
    public static final int BC_LABEL_TIME_IN_RANGE_VALUE_IN_PERCENT                          = 2131951767;
    public static final int BC_LABEL_UDI                                                     = 2131951768;
    public static final int BC_LABEL_UPLOAD_LOGS                                             = 2131951769;
    public static final int BC_LABEL_UPLOAD_NOW                                              = 2131951770;
    public static final int BC_LABEL_USAGE_WARNING                                           = 2131951771;
    public static final int BC_LABEL_USER_GUIDE                                              = 2131951772;
    public static final int BC_LABEL_VALUE_AND_UNITS                                         = 2131951773;
    public static final int BC_LABEL_VERSION                                                 = 2131951774;
    public static final int BC_LABEL_WELCOME                                                 = 2131951775;
    public static final int BC_MEAL_UNITS_EXCHANGE                                           = 2131951776;
    public static final int BC_MEAL_UNITS_GRAMS                                              = 2131951777;
    /**
     * The BC_MESSAGE_ block spans 2131951778 to 2131951850: 73 members with step one.
     * BC_MEAL_UNITS_GRAMS bounds it below and BC_NOTIFICATION_EXPORTING_LOGS bounds it above.
     */
    public static final int BC_MESSAGE_BASAL_STARTED                                         = 2131951778;
    /**
     * Several messages come as an _ANDROID member and a _LANDSCAPE member side by side: BG_INFO
     * (2131951779, 2131951780), BOLUS_INFO (2131951783, 2131951784), BOLUS_IN_PROGRESS_INFO
     * (2131951785, 2131951786) and MEAL_INFO (2131951817, 2131951818). In each of these pairs the
     * _ANDROID id is one below its _LANDSCAPE twin. The calibration messages below do not follow
     * that pattern.
     */
    public static final int BC_MESSAGE_BG_INFO_ANDROID                                       = 2131951779;
    public static final int BC_MESSAGE_BG_INFO_LANDSCAPE                                     = 2131951780;
    public static final int BC_MESSAGE_BLUETOOTH_IS_OFF                                      = 2131951781;
    public static final int BC_MESSAGE_BLUETOOTH_PERMISSIONS_REQUIRED                        = 2131951782;
    public static final int BC_MESSAGE_BOLUS_INFO_ANDROID                                    = 2131951783;
    public static final int BC_MESSAGE_BOLUS_INFO_LANDSCAPE                                  = 2131951784;
    public static final int BC_MESSAGE_BOLUS_IN_PROGRESS_INFO_ANDROID                        = 2131951785;
    public static final int BC_MESSAGE_BOLUS_IN_PROGRESS_INFO_LANDSCAPE                      = 2131951786;
    /**
     * The four calibration-info messages form a grid of accepted or not accepted by _ANDROID or
     * _LANDSCAPE, but the suffix moves within the name. The value order is ACCEPTED_ANDROID
     * 2131951787, LANDSCAPE_ACCEPTED 2131951788, LANDSCAPE_NOT_ACCEPTED 2131951789,
     * NOT_ACCEPTED_ANDROID 2131951790. Adding one to ACCEPTED_ANDROID gives its landscape twin,
     * but adding one to NOT_ACCEPTED_ANDROID gives 2131951791, which is
     * BC_MESSAGE_CALIBRATION_REQUIRED.
     */
    public static final int BC_MESSAGE_CALIBRATION_INFO_ACCEPTED_ANDROID                     = 2131951787;
    public static final int BC_MESSAGE_CALIBRATION_INFO_LANDSCAPE_ACCEPTED                   = 2131951788;
    public static final int BC_MESSAGE_CALIBRATION_INFO_LANDSCAPE_NOT_ACCEPTED               = 2131951789;
    public static final int BC_MESSAGE_CALIBRATION_INFO_NOT_ACCEPTED_ANDROID                 = 2131951790;
    public static final int BC_MESSAGE_CALIBRATION_REQUIRED                                  = 2131951791;
    public static final int BC_MESSAGE_CANNOT_CONNECT_TO_SYVADOR                            = 2131951792;
    public static final int BC_MESSAGE_CARB_UNIT_CHANGED                                     = 2131951793;
    public static final int BC_MESSAGE_SYVADOR_CONSENT_NEEDED                               = 2131951794;
    public static final int BC_MESSAGE_SYVADOR_PUMP_OUT_OF_RANGE                            = 2131951795;
    public static final int BC_MESSAGE_SYVADOR_SERVER_UPLOAD_FAILED                         = 2131951796;
    public static final int BC_MESSAGE_SYVADOR_UPLOAD_FAILED_SERVER_NOT_RESPONDING          = 2131951797;
    /**
     * BC_MESSAGE_CHECK_INTERNET_CONNECTION, at 2131951798, matches by name
     * BC_TITLE_CHECK_INTERNET_CONNECTION at 2131952145. BC_MESSAGE_NO_INTERNET_CONNECTION, at
     * 2131951822, matches BC_TITLE_NO_INTERNET_CONNECTION at 2131952156. The gaps are 347 and 334,
     * so a title can't be found from its message by a fixed offset.
     */
    public static final int BC_MESSAGE_CHECK_INTERNET_CONNECTION                             = 2131951798;
    public static final int BC_MESSAGE_CHECK_PUMP_TIME                                       = 2131951799;
    public static final int BC_MESSAGE_CHECK_YOUR_PUMP                                       = 2131951800;
    public static final int BC_MESSAGE_CONFIRM_SENSOR_SIGNAL_CALIBRATE                       = 2131951801;
    public static final int BC_MESSAGE_CONFIRM_SENSOR_SIGNAL_CHECK_BG                        = 2131951802;
    /**
     * The two CONTENT_NOT_AVAILABLE_ messages are adjacent, at 2131951803 and 2131951804, and
     * differ only in their trailing words. Because both are plain ints, the compiler won't catch
     * it if one is used in place of the other.
     */
    public static final int BC_MESSAGE_CONTENT_NOT_AVAILABLE_CHECK_INTERNET_CONNECTION       = 2131951803;
    public static final int BC_MESSAGE_CONTENT_NOT_AVAILABLE_TRY_AGAIN_LATER                 = 2131951804;
    public static final int BC_MESSAGE_CORRECTION_BOLUS_RECOMMENDATION                       = 2131951805;
    public static final int BC_MESSAGE_CREATE_A_PATIENT_ACCOUNT_ON_SYVADOR                  = 2131951806;
    /**
     * Two BC_MESSAGE_DELIVERY_STOPPED_ ids sit at 2131951807 and 2131951808. The ten
     * BC_SID_DELIVERY_STOPPED_ ids are elsewhere, at 2131951914 to 2131951923. The prefix, not the
     * shared stem, decides where each one lands.
     */
    public static final int BC_MESSAGE_DELIVERY_STOPPED_SG_APPROACHILG_LOW_LIMIT_CHECK_BG    = 2131951807;
    public static final int BC_MESSAGE_DELIVERY_STOPPED_SG_X_CHECK_BG                        = 2131951808;
    public static final int BC_MESSAGE_DEVELOPER_OPTIONS_ENABLED                             = 2131951809;
    public static final int BC_MESSAGE_ENTER_BG                                              = 2131951810;
    public static final int BC_MESSAGE_EULA_CONFIRMATION                                     = 2131951811;
    public static final int BC_MESSAGE_HATS_IN_PROGRESS                                      = 2131951812;
    public static final int BC_MESSAGE_LOGGED_OUT_OF_SYVADOR                                = 2131951813;
    public static final int BC_MESSAGE_LOGGING_OUT                                           = 2131951814;
    public static final int BC_MESSAGE_LOGIN_REQUIRED                                        = 2131951815;
    public static final int BC_MESSAGE_MAKE_SURE_PUMP_IS_COMPATIBLE                          = 2131951816;
    public static final int BC_MESSAGE_MEAL_INFO_ANDROID                                     = 2131951817;
    public static final int BC_MESSAGE_MEAL_INFO_LANDSCAPE                                   = 2131951818;
    public static final int BC_MESSAGE_MONITOR_BG                                            = 2131951819;
    public static final int BC_MESSAGE_NEW_UNKNOWN_NOTIFICATION                              = 2131951820;
    public static final int BC_MESSAGE_NOTIFICATIONS_NOT_ALLOWED                             = 2131951821;
    public static final int BC_MESSAGE_NO_INTERNET_CONNECTION                                = 2131951822;
    /**
     * BC_MESSAGE_PAIRING, at 2131951823, and BC_MESSAGE_PAIRING_TIMEOUT, at 2131951824, are
     * adjacent. The timeout also has BC_TITLE_PAIRING_TIMEOUT at 2131952157, while
     * FOTA_MESSAGE_PAIRING, at 2131952298, is a separate id with the same stem.
     */
    public static final int BC_MESSAGE_PAIRING                                               = 2131951823;
    public static final int BC_MESSAGE_PAIRING_TIMEOUT                                       = 2131951824;
    public static final int BC_MESSAGE_PHONE_ROOTED                                          = 2131951825;
    public static final int BC_MESSAGE_PLACE_PUMP_CLOSER_TO_TRANSMITTER                      = 2131951826;
    public static final int BC_MESSAGE_PLEASE_TAP_CONSENT                                    = 2131951827;
    public static final int BC_MESSAGE_PLEASE_WAIT                                           = 2131951828;
    /**
     * Battery-optimization ids exist in both groups. BC_MESSAGE_POPUP_BATTERY_OPTIMIZATION, at
     * 2131951829, goes with BC_TITLE_BATTERY_OPTIMIZATION at 2131952132.
     * FOTA_ERROR_BATTERY_OPTIMIZATION_NEED, at 2131952202, goes with its FOTA_ERROR_TITLE_ twin at
     * 2131952206. The message name here has a POPUP_ infix that its title lacks, so stripping
     * prefixes alone would not line the two up.
     */
    public static final int BC_MESSAGE_POPUP_BATTERY_OPTIMIZATION                            = 2131951829;
    public static final int BC_MESSAGE_POPUP_POWER_SAVE_MODE                                 = 2131951830;
    public static final int BC_MESSAGE_PUMP_COMMUNICATION_ERROR                              = 2131951831;
    /**
     * BC_MESSAGE_PUMP_NOTIFICATIONS_OFF, at 2131951832, and
     * BC_MESSAGE_PUMP_NOTIFICATION_ON_CONFIRMATION, at 2131951833, differ in plural as well as in
     * state. Only the ON_CONFIRMATION stem reappears as a title,
     * BC_TITLE_PUMP_NOTIFICATION_ON_CONFIRMATION at 2131952160.
     */
    public static final int BC_MESSAGE_PUMP_NOTIFICATIONS_OFF                                = 2131951832;
    public static final int BC_MESSAGE_PUMP_NOTIFICATION_ON_CONFIRMATION                     = 2131951833;
    public static final int BC_MESSAGE_PUMP_NOT_COMPATIBLE                                   = 2131951834;
    public static final int BC_MESSAGE_PUMP_NOT_PAIRED                                       = 2131951835;
    public static final int BC_MESSAGE_PUMP_PAIRED_SUCCESSFULLY                              = 2131951836;
    public static final int BC_MESSAGE_PUMP_PAIRING_FAILED                                   = 2131951837;
    public static final int BC_MESSAGE_REFER_TO_WEBSITE_FOR_SUPPORTED_DEVICES                = 2131951838;
    public static final int BC_MESSAGE_SECURE_SCREEN_LOCK_NEEDED                             = 2131951839;
    public static final int BC_MESSAGE_SG_UNDER_50_MG_DL                                     = 2131951840;
    public static final int BC_MESSAGE_SMART_GUARD_SETTINGS_TURNED_OFF                       = 2131951841;
    public static final int BC_MESSAGE_TAP_TO_PAIR_DEVICE                                    = 2131951842;
    public static final int BC_MESSAGE_TIME_REMAINING_CHANGE_RESERVOIR                       = 2131951843;
    public static final int BC_MESSAGE_TIME_SINCE_LAST_BOLUS_CHECK_BG                        = 2131951844;
    /**
     * Support ids for devices and OS versions come in three name families.
     * BC_MESSAGE_UNSUPPORTED_DEVICE and _OS_VERSION are at 2131951845 and 2131951846.
     * BC_NOT_TESTED_ANDROID_VERSION and _MOBILE_DEVICE are at 2131951853 and 2131951854.
     * BC_UNSTESTED_MOBILE and _SOFTWARE_VERSION are at 2131952171 and 2131952172. The middle pair
     * puts the version case first and the device case second, while the other two pairs do the
     * reverse, so position within a pair does not mark the same case.
     */
    public static final int BC_MESSAGE_UNSUPPORTED_DEVICE                                    = 2131951845;
    public static final int BC_MESSAGE_UNSUPPORTED_OS_VERSION                                = 2131951846;
    public static final int BC_MESSAGE_UPDATING_DETAILS                                      = 2131951847;
    public static final int BC_MESSAGE_USAGE_CONFIRMATION                                    = 2131951848;
    public static final int BC_MESSAGE_VALUE                                                 = 2131951849;
    public static final int BC_MESSAGE_WAIT_TO_ENTER_BG                                      = 2131951850;
    /**
     * BC_NOTIFICATION_EXPORTING_LOGS, at 2131951851, and UPLOADING_LOGS, at 2131951852, are the
     * only two BC_NOTIFICATION_ members, and they sit directly after the message block.
     */
    public static final int BC_NOTIFICATION_EXPORTING_LOGS                                   = 2131951851;
    public static final int BC_NOTIFICATION_UPLOADING_LOGS                                   = 2131951852;
    public static final int BC_NOT_TESTED_ANDROID_VERSION                                    = 2131951853;
    public static final int BC_NOT_TESTED_MOBILE_DEVICE                                      = 2131951854;
    public static final int BC_PERCENT                                                       = 2131951855;
    public static final int BC_PREFIXED_DATE_AT                                              = 2131951856;
    public static final int BC_REMINDER_NAME                                                 = 2131951857;
    public static final int BC_REMINDER_TIME                                                 = 2131951858;
    /**
     * The four BC_SEVERE_LOW_SG_MAX_VALUE_ members form a two-by-two grid, AHCL or PRE_AHCL by
     * MG_DL or MMOL_L, at 2131951859 to 2131951862. Within each of AHCL and PRE_AHCL, the MMOL_L
     * id is one above the MG_DL id, and the PRE_AHCL pair is two above the AHCL pair. For example,
     * PRE_AHCL_MMOL_L is 2131951859 + 2 + 1 = 2131951862.
     */
    public static final int BC_SEVERE_LOW_SG_MAX_VALUE_AHCL_MG_DL                            = 2131951859;
    public static final int BC_SEVERE_LOW_SG_MAX_VALUE_AHCL_MMOL_L                           = 2131951860;
    public static final int BC_SEVERE_LOW_SG_MAX_VALUE_PRE_AHCL_MG_DL                        = 2131951861;
    public static final int BC_SEVERE_LOW_SG_MAX_VALUE_PRE_AHCL_MMOL_L                       = 2131951862;
    /**
     * The BC_SID_ block is the largest single prefix group: 176 members from 2131951863 to
     * 2131952038, still with step one. A value v belongs to it exactly when 2131951863 <= v <=
     * 2131952038, and that range test stays true only while no member is added or removed before
     * or inside the block.
     */
    public static final int BC_SID_ACTIVE_INSULIN_AMOUNT_CLEARED                             = 2131951863;
    /**
     * The four BC_SID_ACTIVE_INSULIN_ members, at 2131951863 to 2131951866, are separate from
     * BC_STATUS_ACTIVE_INSULIN_CLEARED at 2131952045 and from BC_LABEL_ACTIVE_INSULIN at
     * 2131951644. BC_SID_ACTIVE_INSULIN_CLEARED and the BC_STATUS_ member share a stem, yet their
     * values differ by 181.
     */
    public static final int BC_SID_ACTIVE_INSULIN_CLEARED                                    = 2131951864;
    public static final int BC_SID_ACTIVE_INSULIN_CLEARED_DUE_PUMP_ERROR                     = 2131951865;
    public static final int BC_SID_ACTIVE_INSULIN_RESET_TO_ZERO                              = 2131951866;
    /**
     * Before/on pairs appear across prefixes: BC_SID_ALERT_BEFORE_HIGH and _LOW (2131951867,
     * 2131951868), BC_TITLE_ALERT_ON_HIGH and _LOW (2131952129, 2131952130),
     * BC_SID_SUSPEND_BEFORE_LOW and SUSPEND_ON_LOW (2131952019, 2131952020), and
     * BC_STATUS_SUSPENDED_BEFORE_LOW and _ON_LOW (2131952098, 2131952099). In each of these pairs
     * the member listed first has the lower value.
     */
    public static final int BC_SID_ALERT_BEFORE_HIGH                                         = 2131951867;
    public static final int BC_SID_ALERT_BEFORE_LOW                                          = 2131951868;
    /**
     * The auto-mode ids use two spellings: AUTOMODE_ at 2131951869 and AUTO_MODE_ at 2131951870 to
     * 2131951873. A text search for one spelling finds only that part of the set.
     */
    public static final int BC_SID_AUTOMODE_HIGH_SG_HISTORY_TITLE                            = 2131951869;
    public static final int BC_SID_AUTO_MODE_ACTIVE_INFO                                     = 2131951870;
    public static final int BC_SID_AUTO_MODE_EXIT                                            = 2131951871;
    public static final int BC_SID_AUTO_MODE_HIGH_SG_CONTENT                                 = 2131951872;
    public static final int BC_SID_AUTO_MODE_STARTED                                         = 2131951873;
    public static final int BC_SID_AUTO_SUSPEND                                              = 2131951874;
    public static final int BC_SID_BASAL_DELIVERY_RESUMED                                    = 2131951875;
    public static final int BC_SID_BASAL_DELIVERY_RESUMED_AT_X_AFTER_LOW_SUSPEND             = 2131951876;
    public static final int BC_SID_BASAL_STARTED_SMART_GUARD                                 = 2131951877;
    public static final int BC_SID_BATTERY_FAILED                                            = 2131951878;
    public static final int BC_SID_BATTERY_LIFE_LESS_30_MINUTES                              = 2131951879;
    public static final int BC_SID_BATTERY_NOT_COMPATIBLE                                    = 2131951880;
    public static final int BC_SID_BATTERY_REMOVED_RE_ENTER_TIME_AND_DATE                    = 2131951881;
    public static final int BC_SID_BG_CHECK                                                  = 2131951882;
    public static final int BC_SID_BG_CORRECTION_BOLUS_TITLE                                 = 2131951883;
    public static final int BC_SID_BG_NOT_RECEIVED                                           = 2131951884;
    public static final int BC_SID_BG_REQUIRED_CONTENT                                       = 2131951885;
    public static final int BC_SID_BLE_DELIVERY_STILL_SUSPENDED_TITLE                        = 2131951886;
    public static final int BC_SID_BLE_SELECT_OK_TO_CONTINUE                                 = 2131951887;
    public static final int BC_SID_BOLUS_ENTRY_TIMED_OUT                                     = 2131951888;
    public static final int BC_SID_BOLUS_NOT_DELIVERED                                       = 2131951889;
    public static final int BC_SID_BOLUS_STOPPED_ALARM                                       = 2131951890;
    public static final int BC_SID_BOLUS_WAS_STOPPED_BY_A_PUMP_ERROR_ANDROID                 = 2131951891;
    public static final int BC_SID_BUTTON_PRESSED_FOR_MOR_THAN_3_MIN                         = 2131951892;
    public static final int BC_SID_CALIBRATE_BY_X                                            = 2131951893;
    public static final int BC_SID_CALIBRATE_NOW                                             = 2131951894;
    public static final int BC_SID_CALIBRATION_EXPIRES_AT                                    = 2131951895;
    public static final int BC_SID_CALIBRATION_NOT_ACCEPTED                                  = 2131951896;
    public static final int BC_SID_CALL_FOR_EMERGENCY                                        = 2131951897;
    public static final int BC_SID_CAL_REQUIRED_CONTENT                                      = 2131951898;
    public static final int BC_SID_CAL_REQUIRED_FOR_AUTO_MODE                                = 2131951899;
    public static final int BC_SID_CANNOT_RESUME_BOLUS_FILL_CANNULA                          = 2131951900;
    public static final int BC_SID_CHANGE_SENSOR                                             = 2131951901;
    public static final int BC_SID_CHECK_ALARM_HISTORY                                       = 2131951902;
    public static final int BC_SID_CHECK_BG_AND_CALIBRATE_SENSOR                             = 2131951903;
    public static final int BC_SID_CHECK_BG_AND_CALIBRATE_SENSOR_TO_RECEIVE                  = 2131951904;
    /**
     * The CHECK_BG_CONSIDER_ members stack suffixes, so each longer name lands right after the one
     * it extends: INJECTION at 2131951905, INJECTION_0U at 2131951906, INJECTION_0U_780 at
     * 2131951907, and then the TESTING_KETONES_ pair at 2131951908 and 2131951909.
     */
    public static final int BC_SID_CHECK_BG_CONSIDER_INJECTION                               = 2131951905;
    public static final int BC_SID_CHECK_BG_CONSIDER_INJECTION_0U                            = 2131951906;
    public static final int BC_SID_CHECK_BG_CONSIDER_INJECTION_0U_780                        = 2131951907;
    public static final int BC_SID_CHECK_BG_CONSIDER_TESTING_KETONES_0U                      = 2131951908;
    public static final int BC_SID_CHECK_BG_CONSIDER_TESTING_KETONES_CHANGE_RESERVOIR        = 2131951909;
    public static final int BC_SID_CHECK_CONNECTION                                          = 2131951910;
    public static final int BC_SID_CL_BG_REQUIRED                                            = 2131951911;
    public static final int BC_SID_CRITICAL_PUMP_ERROR                                       = 2131951912;
    public static final int BC_SID_DELIVERY_LIMIT_EXCEEDED                                   = 2131951913;
    public static final int BC_SID_DELIVERY_STOPPED_AFTER_REWIND_COMPLETES                   = 2131951914;
    public static final int BC_SID_DELIVERY_STOPPED_BACKUP_SETTINGS_CLEARED                  = 2131951915;
    public static final int BC_SID_DELIVERY_STOPPED_BATTERY_REPLACE                          = 2131951916;
    public static final int BC_SID_DELIVERY_STOPPED_CHECK_BG                                 = 2131951917;
    public static final int BC_SID_DELIVERY_STOPPED_INSERT_NEW_BATTERY                       = 2131951918;
    public static final int BC_SID_DELIVERY_STOPPED_PUMP_NOT_WORKING_PROPERLY                = 2131951919;
    public static final int BC_SID_DELIVERY_STOPPED_RECORD_SETTINGS                          = 2131951920;
    public static final int BC_SID_DELIVERY_STOPPED_SETTINGS_CLEARED                         = 2131951921;
    public static final int BC_SID_DELIVERY_STOPPED_SETTINGS_UNCHANGED                       = 2131951922;
    public static final int BC_SID_DELIVERY_STOPPED_SETTINGS_UNCHANGED_RESTART_NEEDED        = 2131951923;
    public static final int BC_SID_DO_NOT_CALIBRATE_UNLESS_NOTIFIED                          = 2131951924;
    public static final int BC_SID_ENSURE_CONNECTION_SECURE                                  = 2131951925;
    public static final int BC_SID_ENSURE_DELIVERY_CHANGE_RESERVOIR                          = 2131951926;
    /**
     * ENTER_BG ids sit in three places: BC_MESSAGE_ENTER_BG at 2131951810,
     * BC_MESSAGE_WAIT_TO_ENTER_BG at 2131951850, and five BC_SID_ENTER_BG_ members at 2131951927
     * to 2131951931, three of which extend TO_CALIBRATE_SENSOR.
     */
    public static final int BC_SID_ENTER_BG_NOW                                              = 2131951927;
    public static final int BC_SID_ENTER_BG_TO_CALIBRATE_SENSOR                              = 2131951928;
    public static final int BC_SID_ENTER_BG_TO_CALIBRATE_SENSOR_SENSOR_INFO_NO_AVAILABLE     = 2131951929;
    public static final int BC_SID_ENTER_BG_TO_CALIBRATE_SENSOR_SG_EXPIRES                   = 2131951930;
    public static final int BC_SID_ENTER_BG_TO_CONTINUE_IN_SMART_GUARD                       = 2131951931;
    public static final int BC_SID_FILL_CANNULA_QUESTION                                     = 2131951932;
    public static final int BC_SID_FILL_CANNULA_STOPPED_REMOVE_INFUSION                      = 2131951933;
    public static final int BC_SID_FILL_TUBING_STOPPED_DISCONNECT                            = 2131951934;
    public static final int BC_SID_FILL_TUBING_STOPPED_DISCONNECT_700_720_740_780            = 2131951935;
    public static final int BC_SID_FIRST_CAL_SUCCESSFUL                                      = 2131951936;
    /**
     * The DAYS_SINCE_LAST_SET_CHANGE members spell their counts in words and sit where those words
     * fall, not in numeric order: FIVE 2131951937, FOUR 2131951938, SEVEN 2131952005, SIX
     * 2131952010, THREE 2131952021, TWO 2131952022. Mapping a day count to an id therefore needs
     * an explicit table. For instance, a count of 3 must resolve to 2131952021, which is larger
     * than the id for 7.
     */
    public static final int BC_SID_FIVE_DAYS_SINCE_LAST_SET_CHANGE                           = 2131951937;
    public static final int BC_SID_FOUR_DAYS_SINCE_LAST_SET_CHANGE                           = 2131951938;
    public static final int BC_SID_GLUCOSE_HIGH_LIMIT_MGDL                                   = 2131951939;
    public static final int BC_SID_GLUCOSE_HIGH_LIMIT_MMOL                                   = 2131951940;
    public static final int BC_SID_GLUCOSE_MAY_BE_LOWER_THAN_CURRENT_SG                      = 2131951941;
    public static final int BC_SID_GLUCOSE_WAS_HIGHER_THREE_HOURS                            = 2131951942;
    public static final int BC_SID_HIGH_SG                                                   = 2131951943;
    public static final int BC_SID_HIGH_SG_CHECK_BG                                          = 2131951944;
    public static final int BC_SID_IF_NEW_SENSR_SELCT_START_NEW_ELSE_REWIND                  = 2131951945;
    public static final int BC_SID_INSERT_AND_START_NEW_SENSOR                               = 2131951946;
    public static final int BC_SID_INSERT_BATTERY                                            = 2131951947;
    public static final int BC_SID_INSERT_NEW_AA_BATTERY                                     = 2131951948;
    public static final int BC_SID_INSERT_NEW_SENSOR                                         = 2131951949;
    public static final int BC_SID_INSERT_PAIR_NEW_SENSOR                                    = 2131951950;
    /**
     * STILL_SUSPENDED comes before SUSPENDED here, so the plainer name has the higher value:
     * 2131951952 against 2131951951 for BC_SID_INSULIN_DELIVERY_STILL_SUSPENDED.
     */
    public static final int BC_SID_INSULIN_DELIVERY_STILL_SUSPENDED                         = 2131951951;
    public static final int BC_SID_INSULIN_DELIVERY_SUSPENDED                                = 2131951952;
    public static final int BC_SID_INSULIN_FLOW_BLOCKED                                      = 2131951953;
    public static final int BC_SID_LOADING_INCOMPLETE                                        = 2131951954;
    public static final int BC_SID_LOST_SENSOR_SIGNAL                                        = 2131951955;
    public static final int BC_SID_LOW_BATTERY_MINILINK                                      = 2131951956;
    public static final int BC_SID_LOW_BATTERY_PUMP                                          = 2131951957;
    public static final int BC_SID_LOW_RESERVOIR_TEXT                                        = 2131951958;
    public static final int BC_SID_LOW_SD_CHECK_BG                                           = 2131951959;
    public static final int BC_SID_LOW_SETTINGS_CHANGE_CAUSED_BASAL_TO_BE_RESUMED_AT_X       = 2131951960;
    public static final int BC_SID_LOW_SG_INSULIN_DELIVERY_SUSPENDED_SINCE_X_CHECK_BG        = 2131951961;
    public static final int BC_SID_MANAGE_SETTINGS_ERROR                                     = 2131951962;
    public static final int BC_SID_MAXIMUM_2_HOUR_SUSPEND_TIME_REACHED_CHECK_BG              = 2131951963;
    public static final int BC_SID_MAXIMUM_2_HOUR_SUSPEND_TIME_REACHED_SG_STILL_UNDER_LOW    = 2131951964;
    public static final int BC_SID_MAX_FILL                                                  = 2131951965;
    public static final int BC_SID_MAX_FILL_DROPS_QUESITION                                  = 2131951966;
    public static final int BC_SID_MEDICAL_DEVICE                                            = 2131951967;
    public static final int BC_SID_MINILINK_BATTERY_DEPLETED                                 = 2131951968;
    public static final int BC_SID_MISSED_MEAL_BOLUS_REMINDER                                = 2131951969;
    public static final int BC_SID_MOVE_AWAY_FROM_ELECTR_DEVICES                             = 2131951970;
    public static final int BC_SID_MOVE_PUMP_CLOSER_TO_MINILINK                              = 2131951971;
    public static final int BC_SID_MUST_REM_RESERVOIR_SELECT_REW                             = 2131951972;
    public static final int BC_SID_NO_BOLUS_DELIVERED_DURING_MISSED_REMIND                   = 2131951973;
    public static final int BC_SID_NO_CALIBRATION_OCCURRED                                   = 2131951974;
    public static final int BC_SID_NO_RESERVOIR_DETECTED                                     = 2131951975;
    public static final int BC_SID_ONE_MORE_CAL_IS_NEEDED                                    = 2131951976;
    public static final int BC_SID_POSSIBLE_SIGNAL_INTERFERENCE                              = 2131951977;
    public static final int BC_SID_POWER_ERROR_DETECTED                                      = 2131951978;
    public static final int BC_SID_POWER_LOSS                                                = 2131951979;
    public static final int BC_SID_PUMP_ERROR                                                = 2131951980;
    public static final int BC_SID_PUMP_RESTARTED                                            = 2131951981;
    public static final int BC_SID_RECHARGE_MINILINK_NOW                                     = 2131951982;
    public static final int BC_SID_RECHARGE_MINILINK_WITHIN_24_HR                            = 2131951983;
    public static final int BC_SID_REMOVE_RESERVOIR_SELECT_REWIND                            = 2131951984;
    /**
     * Battery-related ids are scattered by prefix and wording. They include BC_SID_BATTERY_FAILED
     * through BATTERY_REMOVED_RE_ENTER_TIME_AND_DATE at 2131951878 to 2131951881,
     * BC_SID_INSERT_BATTERY and INSERT_NEW_AA_BATTERY at 2131951947 and 2131951948, and
     * BC_SID_LOW_BATTERY_PUMP at 2131951957. They also include REPLACE_BATTERY, _NOW and _SOON
     * here at 2131951985 to 2131951987, BC_STATUS_PUMP_BATTERY_EMPTY and _LOW at 2131952087 and
     * 2131952088, and FOTA_PUMP_ERROR_BATTERY_LEVEL_LOW at 2131952346.
     */
    public static final int BC_SID_REPLACE_BATTERY                                           = 2131951985;
    public static final int BC_SID_REPLACE_BATTERY_NOW                                       = 2131951986;
    public static final int BC_SID_REPLACE_BATTERY_SOON                                      = 2131951987;
    public static final int BC_SID_RESERVOIR_IS_EMPTY_NO_INSULIN_DELIVERY                    = 2131951988;
    public static final int BC_SID_REWIND_BEFORE_LOADING                                     = 2131951989;
    public static final int BC_SID_REWIND_REQUIRED                                           = 2131951990;
    public static final int BC_SID_RISE_ALERT                                                = 2131951991;
    public static final int BC_SID_SECOND_CALIBRATION_NOT_ACCEPT                            = 2131951992;
    public static final int BC_SID_SEE_USER_GUIDE                                            = 2131951993;
    public static final int BC_SID_SELECT_FILL_CANNULA_OR_SKIP                               = 2131951994;
    public static final int BC_SID_SENSOR_ALERT_OCCURRED                                     = 2131951995;
    public static final int BC_SID_SENSOR_CONNECTED                                          = 2131951996;
    public static final int BC_SID_SENSOR_EXPIRED                                            = 2131951997;
    public static final int BC_SID_SENSOR_INFO_UNAVAILABLE_FOR_UP_TO_TWO_HOURS               = 2131951998;
    public static final int BC_SID_SENSOR_NOT_HYDRATED                                       = 2131951999;
    public static final int BC_SID_SENSOR_RELATED_ISSUE_INSERT_NEW                           = 2131952000;
    public static final int BC_SID_SENSOR_REMOVED_FROM_BODY                                  = 2131952001;
    public static final int BC_SID_SENSOR_SIGNAL_NOT_FOUND                                   = 2131952002;
    public static final int BC_SID_SENSOR_UPDATING                                           = 2131952003;
    public static final int BC_SID_SET_CHANGE_REMINDER                                       = 2131952004;
    public static final int BC_SID_SEVEN_DAYS_SINCE_LAST_SET_CHANGE                          = 2131952005;
    public static final int BC_SID_SG_APPROACH_HIGH_LIMIT_CHECK_BG                           = 2131952006;
    public static final int BC_SID_SG_APPROACH_LOW_LIMIT_CHECK_BG                            = 2131952007;
    public static final int BC_SID_SG_EXPIRES_AT                                             = 2131952008;
    public static final int BC_SID_SG_RISE_RAPID                                             = 2131952009;
    public static final int BC_SID_SIX_DAYS_SINCE_LAST_SET_CHANGE                            = 2131952010;
    public static final int BC_SID_SMART_GUARD_EXIT                                          = 2131952011;
    public static final int BC_SID_SMART_GUARD_MAXIMUM_DELIVERY                              = 2131952012;
    public static final int BC_SID_SMART_GUARD_MAXIMUM_DELIVERY_SUSPENDED                    = 2131952013;
    public static final int BC_SID_SMART_GUARD_MINIMUM_DELIVERY                              = 2131952014;
    public static final int BC_SID_SMART_GUARD_MINIMUM_DELIVERY_SUSPENDED                    = 2131952015;
    public static final int BC_SID_SMART_GUARD_STARTED                                       = 2131952016;
    public static final int BC_SID_START_NEW_SENSOR                                          = 2131952017;
    public static final int BC_SID_STUCK_BUTTON                                              = 2131952018;
    public static final int BC_SID_SUSPEND_BEFORE_LOW                                        = 2131952019;
    public static final int BC_SID_SUSPEND_ON_LOW                                            = 2131952020;
    public static final int BC_SID_THREE_DAYS_SINCE_LAST_SET_CHANGE                          = 2131952021;
    public static final int BC_SID_TWO_DAYS_SINCE_LAST_SET_CHANGE                            = 2131952022;
    /**
     * Six UMAX_ and UMIN_ members sit at 2131952023 to 2131952028, but they do not mirror each
     * other. UMAX_ has ALERT_INFO, ALERT_INFO_DURING_SUSPEND and DELIVERY_TIMEOUT, while UMIN_ has
     * ALERT, ALERT_INFO and ALERT_INFO_DURING_SUSPEND. UMAX_ALERT_INFO + 4, which is 2131952027,
     * equals UMIN_ALERT_INFO, but that offset of 4 spans the unmatched UMAX_DELIVERY_TIMEOUT and
     * UMIN_ALERT.
     */
    public static final int BC_SID_UMAX_ALERT_INFO                                           = 2131952023;
    public static final int BC_SID_UMAX_ALERT_INFO_DURING_SUSPEND                            = 2131952024;
    public static final int BC_SID_UMAX_DELIVERY_TIMEOUT                                     = 2131952025;
    public static final int BC_SID_UMIN_ALERT                                                = 2131952026;
    public static final int BC_SID_UMIN_ALERT_INFO                                           = 2131952027;
    public static final int BC_SID_UMIN_ALERT_INFO_DURING_SUSPEND                            = 2131952028;
    /**
     * The UPDATING_CAN_TAKE_UP_TO_ members fall in word order, not in order of duration:
     * NINETY_MINUTES 2131952029, ONE_HOUR 2131952030, THIRTY_MINUTES 2131952031, THREE_HOURS
     * 2131952032, TWO_HOURS 2131952033. The two UPDATING_WILL_TAKE_ members follow at 2131952034
     * and 2131952035. The smallest value, NINETY_MINUTES, names a longer span than ONE_HOUR or
     * THIRTY_MINUTES, so choosing an id from a duration needs a mapping by name.
     */
    public static final int BC_SID_UPDATING_CAN_TAKE_UP_TO_NINETY_MINUTES                    = 2131952029;
    public static final int BC_SID_UPDATING_CAN_TAKE_UP_TO_ONE_HOUR                          = 2131952030;
    public static final int BC_SID_UPDATING_CAN_TAKE_UP_TO_THIRTY_MINUTES                    = 2131952031;
    public static final int BC_SID_UPDATING_CAN_TAKE_UP_TO_THREE_HOURS                       = 2131952032;
    public static final int BC_SID_UPDATING_CAN_TAKE_UP_TO_TWO_HOURS                         = 2131952033;
    public static final int BC_SID_UPDATING_WILL_TAKE_NINETY_MINUTES                         = 2131952034;
    public static final int BC_SID_UPDATING_WILL_TAKE_TWO_HOURS                              = 2131952035;
    public static final int BC_SID_WAIT_AT_LEAST_15_MINUTES                                  = 2131952036;
    /**
     * Here the body member comes first and its _TITLE member sits one above it, at 2131952037 and
     * 2131952038. In the FOTA_ groups, by contrast, the _TITLE_ members form their own sub-blocks.
     * This pair also closes the BC_SID_ block.
     */
    public static final int BC_SID_WARM_UP_NOT_STARTED                                       = 2131952037;
    public static final int BC_SID_WARM_UP_NOT_STARTED_TITLE                                 = 2131952038;
    /**
     * The BC_STATUS_ block, 77 members from 2131952039 to 2131952115, opens with the ABOVE_ and
     * BELOW_ bound ids, three variants per bound: plain, _NO_LINE_BREAK and _NU. ABOVE_22_2_MMOL_L
     * takes 2131952039 to 2131952041 and ABOVE_400_MG_DL takes 2131952042 to 2131952044. Every one
     * of the six bound stems keeps that plain, _NO_LINE_BREAK, _NU order, so its _NU id is always
     * its plain id + 2.
     */
    public static final int BC_STATUS_ABOVE_22_2_MMOL_L                                      = 2131952039;
    public static final int BC_STATUS_ABOVE_22_2_MMOL_L_NO_LINE_BREAK                        = 2131952040;
    public static final int BC_STATUS_ABOVE_22_2_MMOL_L_NU                                   = 2131952041;
    public static final int BC_STATUS_ABOVE_400_MG_DL                                        = 2131952042;
    public static final int BC_STATUS_ABOVE_400_MG_DL_NO_LINE_BREAK                          = 2131952043;
    public static final int BC_STATUS_ABOVE_400_MG_DL_NU                                     = 2131952044;
    /**
     * BC_STATUS_ACTIVE_INSULIN_CLEARED, at 2131952045, splits the ABOVE_ trios from the BELOW_
     * trios, so BELOW_2_2_MMOL_L starts at 2131952046 and not at 2131952045. A range check over
     * all the bound ids must either include this member or use two ranges: 2131952039 to
     * 2131952044 and 2131952046 to 2131952057.
     */
    public static final int BC_STATUS_ACTIVE_INSULIN_CLEARED                                 = 2131952045;
    public static final int BC_STATUS_BELOW_2_2_MMOL_L                                       = 2131952046;
    public static final int BC_STATUS_BELOW_2_2_MMOL_L_NO_LINE_BREAK                         = 2131952047;
    public static final int BC_STATUS_BELOW_2_2_MMOL_L_NU                                    = 2131952048;
    public static final int BC_STATUS_BELOW_2_8_MMOL_L                                       = 2131952049;
    public static final int BC_STATUS_BELOW_2_8_MMOL_L_NO_LINE_BREAK                         = 2131952050;
    public static final int BC_STATUS_BELOW_2_8_MMOL_L_NU                                    = 2131952051;
    public static final int BC_STATUS_BELOW_40_MG_DL                                         = 2131952052;
    public static final int BC_STATUS_BELOW_40_MG_DL_NO_LINE_BREAK                           = 2131952053;
    public static final int BC_STATUS_BELOW_40_MG_DL_NU                                      = 2131952054;
    /**
     * BC_MESSAGE_SG_UNDER_50_MG_DL, at 2131951840, shares the 50 and the MG_DL of this trio but is
     * a separate id, 215 below BELOW_50_MG_DL.
     */
    public static final int BC_STATUS_BELOW_50_MG_DL                                         = 2131952055;
    public static final int BC_STATUS_BELOW_50_MG_DL_NO_LINE_BREAK                           = 2131952056;
    public static final int BC_STATUS_BELOW_50_MG_DL_NU                                      = 2131952057;
    /**
     * Calibration states are spread across the BC_STATUS_ block rather than held in one run. They
     * are the six CALIBRATE_, CALIBRATING and CALIBRATION_ members at 2131952058 to 2131952063,
     * DO_NOT_CALIBRATE and its _720_770 variant at 2131952067 and 2131952068,
     * EARLY_CALIBRATION_READY_AT at 2131952070, NO_CALIBRATION_REQUIRED at 2131952082 and
     * WAIT_TO_CALIBRATE at 2131952113. A calibration test therefore needs a list of values, not a
     * single interval.
     */
    public static final int BC_STATUS_CALIBRATE_IN                                           = 2131952058;
    public static final int BC_STATUS_CALIBRATING                                            = 2131952059;
    public static final int BC_STATUS_CALIBRATION_DUE                                        = 2131952060;
    public static final int BC_STATUS_CALIBRATION_NOT_AVAILABLE                              = 2131952061;
    public static final int BC_STATUS_CALIBRATION_REQIRED                                    = 2131952062;
    public static final int BC_STATUS_CALIBRATION_UNKNOWN                                    = 2131952063;
    /**
     * Ids with the word CONNECTED appear in many places: BC_STATUS_CONNECTED at 2131952064 and
     * _DISCONNECTED at 2131952066, with DELIVERY_SUSPEND between them, and
     * BC_STATUS_SENSOR_CONNECTED and _DISCONNECTED at 2131952094 and 2131952095. Others are
     * BC_STATUS_PUMP_DISCONNECTED at 2131952089, BC_STATUS_TRANSMITTER_DISCONNECTED at 2131952102,
     * BC_SID_SENSOR_CONNECTED at 2131951996, and the lower-case connected and disconnected at
     * 2131952464 and 2131952476. Each is a different int.
     */
    public static final int BC_STATUS_CONNECTED                                              = 2131952064;
    public static final int BC_STATUS_DELIVERY_SUSPEND                                       = 2131952065;
    public static final int BC_STATUS_DISCONNECTED                                           = 2131952066;
    public static final int BC_STATUS_DO_NOT_CALIBRATE                                       = 2131952067;
    public static final int BC_STATUS_DO_NOT_CALIBRATE_720_770                               = 2131952068;
    public static final int BC_STATUS_DUAL_BOLUS                                             = 2131952069;
    public static final int BC_STATUS_EARLY_CALIBRATION_READY_AT                             = 2131952070;
    public static final int BC_STATUS_EMPTY                                                  = 2131952071;
    public static final int BC_STATUS_EXPIRED                                                = 2131952072;
    public static final int BC_STATUS_EXPORT_FAILED                                          = 2131952073;
    public static final int BC_STATUS_EXPORT_SUCCESSFUL                                      = 2131952074;
    /**
     * The level words FULL, HIGH, LOW and MEDIUM take 2131952075, 2131952076, 2131952079 and
     * 2131952080. LOAD_RESERVOIR and its _AHCL variant sit between HIGH and LOW. Value order here
     * is word order, so it can't stand in for a level order in which MEDIUM lies between LOW and
     * HIGH.
     */
    public static final int BC_STATUS_FULL                                                   = 2131952075;
    public static final int BC_STATUS_HIGH                                                   = 2131952076;
    public static final int BC_STATUS_LOAD_RESERVOIR                                         = 2131952077;
    public static final int BC_STATUS_LOAD_RESERVOIR_AHCL                                    = 2131952078;
    public static final int BC_STATUS_LOW                                                    = 2131952079;
    public static final int BC_STATUS_MEDIUM                                                 = 2131952080;
    public static final int BC_STATUS_NEVER_UPLOADED                                         = 2131952081;
    public static final int BC_STATUS_NO_CALIBRATION_REQUIRED                                = 2131952082;
    public static final int BC_STATUS_NO_DELIVERY                                            = 2131952083;
    public static final int BC_STATUS_NO_PAIRED_CGM                                          = 2131952084;
    public static final int BC_STATUS_NO_SENSOR_SIGNAL                                       = 2131952085;
    public static final int BC_STATUS_PROCESSING_BG                                          = 2131952086;
    public static final int BC_STATUS_PUMP_BATTERY_EMPTY                                     = 2131952087;
    public static final int BC_STATUS_PUMP_BATTERY_LOW                                       = 2131952088;
    public static final int BC_STATUS_PUMP_DISCONNECTED                                      = 2131952089;
    /**
     * There are four PUMP_NOT_PAIRED ids, one per prefix: BC_LABEL_ at 2131951736, BC_MESSAGE_ at
     * 2131951835, BC_STATUS_ at 2131952090 and BC_TITLE_ at 2131952161. Their values rise in the
     * order LABEL, MESSAGE, STATUS, TITLE, which is the order of those prefix blocks.
     */
    public static final int BC_STATUS_PUMP_NOT_PAIRED                                        = 2131952090;
    /**
     * BC_STATUS_RECONNECTING_TO_PUMP at 2131952091, FOTA_MESSAGE_RECONNECTING_TO_PUMP at
     * 2131952308 and FOTA_TITLE_RECONNECTING at 2131952391 share wording but are three unrelated
     * values.
     */
    public static final int BC_STATUS_RECONNECTING_TO_PUMP                                   = 2131952091;
    public static final int BC_STATUS_RESERVOIR                                              = 2131952092;
    public static final int BC_STATUS_SEARCHING_FOR_SENSOR_SIGNAL                            = 2131952093;
    public static final int BC_STATUS_SENSOR_CONNECTED                                       = 2131952094;
    public static final int BC_STATUS_SENSOR_DISCONNECTED                                    = 2131952095;
    public static final int BC_STATUS_SENSOR_LIFE                                            = 2131952096;
    public static final int BC_STATUS_SQUARE_BOLUS                                          = 2131952097;
    public static final int BC_STATUS_SUSPENDED_BEFORE_LOW                                   = 2131952098;
    public static final int BC_STATUS_SUSPENDED_ON_LOW                                       = 2131952099;
    public static final int BC_STATUS_TEMP_TARGET                                            = 2131952100;
    public static final int BC_STATUS_TRANSMITTER_BATTERY                                    = 2131952101;
    public static final int BC_STATUS_TRANSMITTER_DISCONNECTED                               = 2131952102;
    /**
     * Five BC_STATUS_UNKNOWN_ members run 2131952103 to 2131952107. Some have a counterpart with
     * the same stem in this block, but with no common offset: BC_STATUS_SENSOR_LIFE at 2131952096
     * is 11 below UNKNOWN_SENSOR_LIFE, while BC_STATUS_RESERVOIR at 2131952092 is 12 below
     * UNKNOWN_RESERVOIR.
     */
    public static final int BC_STATUS_UNKNOWN_PUMP_BATTERY                                   = 2131952103;
    public static final int BC_STATUS_UNKNOWN_RESERVOIR                                      = 2131952104;
    public static final int BC_STATUS_UNKNOWN_SENSOR_BATTERY                                 = 2131952105;
    public static final int BC_STATUS_UNKNOWN_SENSOR_CONNECTION                              = 2131952106;
    public static final int BC_STATUS_UNKNOWN_SENSOR_LIFE                                    = 2131952107;
    public static final int BC_STATUS_UPDATING                                               = 2131952108;
    /**
     * The upload outcomes are BC_STATUS_NEVER_UPLOADED at 2131952081 and then UPLOADING_NOW,
     * UPLOAD_FAILED and UPLOAD_SUCCESSFUL at 2131952109 to 2131952111. BC_LABEL_UPLOAD_NOW at
     * 2131951770 and BC_TIP_UPLOAD_NOW at 2131952126 are separate from the status UPLOADING_NOW.
     */
    public static final int BC_STATUS_UPLOADING_NOW                                          = 2131952109;
    public static final int BC_STATUS_UPLOAD_FAILED                                          = 2131952110;
    public static final int BC_STATUS_UPLOAD_SUCCESSFUL                                      = 2131952111;
    /**
     * The three warm-up statuses are not contiguous. WAITING_WARM_UP, at 2131952112, is separated
     * from WARM_UP and WARM_UP_REMAINING_TIME, at 2131952114 and 2131952115, by WAIT_TO_CALIBRATE
     * at 2131952113. WARM_UP_REMAINING_TIME closes the BC_STATUS_ block.
     */
    public static final int BC_STATUS_WAITING_WARM_UP                                        = 2131952112;
    public static final int BC_STATUS_WAIT_TO_CALIBRATE                                      = 2131952113;
    public static final int BC_STATUS_WARM_UP                                                = 2131952114;
    public static final int BC_STATUS_WARM_UP_REMAINING_TIME                                 = 2131952115;
    /**
     * Each of the two BC_SWITCH_ ids, PUMP_NOTIFICATIONS at 2131952116 and REPEAT_NOTIFICATIONS at
     * 2131952117, has a _SWITCH_OFF tip and a _SWITCH_ON tip: the pump tips are at 2131952121 and
     * 2131952122, and the repeat tips at 2131952123 and 2131952124. In both pairs the OFF tip is
     * one below the ON tip, and each repeat tip is the matching pump tip + 2.
     */
    public static final int BC_SWITCH_PUMP_NOTIFICATIONS                                     = 2131952116;
    public static final int BC_SWITCH_REPEAT_NOTIFICATIONS                                   = 2131952117;
    public static final int BC_TIP_DELETE_MY_ACCOUNT                                         = 2131952118;
    public static final int BC_TIP_LOGOUT                                                    = 2131952119;
    public static final int BC_TIP_MANAGE_CARE_PARTNERS                                      = 2131952120;
    public static final int BC_TIP_PUMP_NOTIFICATIONS_SWITCH_OFF                             = 2131952121;
    public static final int BC_TIP_PUMP_NOTIFICATIONS_SWITCH_ON                              = 2131952122;
    public static final int BC_TIP_REPEAT_NOTIFICATIONS_SWITCH_OFF                           = 2131952123;
    public static final int BC_TIP_REPEAT_NOTIFICATIONS_SWITCH_ON                            = 2131952124;
    public static final int BC_TIP_SYNC_TO_SYVADOR                                          = 2131952125;
    public static final int BC_TIP_UPLOAD_NOW                                                = 2131952126;
    /**
     * The BC_TITLE_ block holds 42 members, 2131952127 to 2131952168. Many titles share a stem
     * with a BC_MESSAGE_ id, but the distance between them depends on each stem's place in its own
     * block. For example, BLUETOOTH_IS_OFF goes from 2131951781 to 2131952133, a gap of 352, while
     * PHONE_ROOTED goes from 2131951825 to 2131952158, a gap of 333.
     */
    public static final int BC_TITLE_ABOUT                                                   = 2131952127;
    public static final int BC_TITLE_ACKNOWLEDGEMENTS                                        = 2131952128;
    public static final int BC_TITLE_ALERT_ON_HIGH                                           = 2131952129;
    public static final int BC_TITLE_ALERT_ON_LOW                                            = 2131952130;
    public static final int BC_TITLE_APP_NAME                                                = 2131952131;
    public static final int BC_TITLE_BATTERY_OPTIMIZATION                                    = 2131952132;
    /**
     * Two Bluetooth-off titles sit side by side: BLUETOOTH_IS_OFF at 2131952133 and BLUETOOTH_OFF
     * at 2131952134. Only the first shares its exact stem with a message,
     * BC_MESSAGE_BLUETOOTH_IS_OFF at 2131951781. The FOTA_ popup and its title use yet another
     * stem, BLUETOOTH_DISABLED.
     */
    public static final int BC_TITLE_BLUETOOTH_IS_OFF                                        = 2131952133;
    public static final int BC_TITLE_BLUETOOTH_OFF                                           = 2131952134;
    public static final int BC_TITLE_BLUETOOTH_PERMISSIONS_REQUIRED                          = 2131952135;
    public static final int BC_TITLE_CANNOT_CONNECT_TO_SYVADOR                              = 2131952136;
    public static final int BC_TITLE_CARB_UNIT_CHANGED                                       = 2131952137;
    public static final int BC_TITLE_SYVADOR_CONSENT_NEEDED                                 = 2131952138;
    public static final int BC_TITLE_SYVADOR_LOGIN_REQUIRED                                 = 2131952139;
    public static final int BC_TITLE_SYVADOR_PUMP_OUT_OF_RANGE                              = 2131952140;
    public static final int BC_TITLE_SYVADOR_SERVER_UPLOAD_FAILED                           = 2131952141;
    public static final int BC_TITLE_SYVADOR_UPLOADS                                        = 2131952142;
    public static final int BC_TITLE_SYVADOR_UPLOAD_FAILED                                  = 2131952143;
    public static final int BC_TITLE_CARE_PARTNER_SHARING                                    = 2131952144;
    public static final int BC_TITLE_CHECK_INTERNET_CONNECTION                               = 2131952145;
    public static final int BC_TITLE_CONNECT_DEVICES                                         = 2131952146;
    public static final int BC_TITLE_DEVELOPER_OPTIONS_ENABLED                               = 2131952147;
    public static final int BC_TITLE_DIAGNOSTIC_LOGS                                         = 2131952148;
    public static final int BC_TITLE_DISPLAY_OPTIONS                                         = 2131952149;
    public static final int BC_TITLE_INVALID_ACCOUNT_TYPE                                    = 2131952150;
    public static final int BC_TITLE_LICENSE                                                 = 2131952151;
    public static final int BC_TITLE_LOW_SG                                                  = 2131952152;
    public static final int BC_TITLE_NEW_OS_VERSION                                          = 2131952153;
    public static final int BC_TITLE_NEW_UNKNOWN_NOTIFICATION                                = 2131952154;
    public static final int BC_TITLE_NOTIFICATIONS                                           = 2131952155;
    public static final int BC_TITLE_NO_INTERNET_CONNECTION                                  = 2131952156;
    public static final int BC_TITLE_PAIRING_TIMEOUT                                         = 2131952157;
    public static final int BC_TITLE_PHONE_ROOTED                                            = 2131952158;
    public static final int BC_TITLE_POWER_SAVE_MODE                                         = 2131952159;
    public static final int BC_TITLE_PUMP_NOTIFICATION_ON_CONFIRMATION                       = 2131952160;
    public static final int BC_TITLE_PUMP_NOT_PAIRED                                         = 2131952161;
    public static final int BC_TITLE_RESERVOIR_ESTIMATE_AT_0U                                = 2131952162;
    public static final int BC_TITLE_SAFETY_STATEMENT                                        = 2131952163;
    public static final int BC_TITLE_SECURE_SCREEN_LOCK_NEEDED                               = 2131952164;
    public static final int BC_TITLE_SYNC_TO_SYVADOR                                        = 2131952165;
    public static final int BC_TITLE_UNSUPPORTED_DEVICE                                      = 2131952166;
    public static final int BC_TITLE_UNSUPPORTED_OS_VERSION                                  = 2131952167;
    public static final int BC_TITLE_WARNING                                                 = 2131952168;
    /**
     * BC_UNITS_MG_PER_DL at 2131952169 and BC_UNITS_MMOL_PER_L at 2131952170 form one unit pair.
     * The lower-case mgdl and mmoll, at 2131952554 and 2131952555, form another with different
     * values, so a check against one pair does not recognise the other.
     */
    public static final int BC_UNITS_MG_PER_DL                                               = 2131952169;
    public static final int BC_UNITS_MMOL_PER_L                                              = 2131952170;
    public static final int BC_UNSTESTED_MOBILE                                              = 2131952171;
    public static final int BC_UNSTESTED_SOFTWARE_VERSION                                    = 2131952172;
    public static final int BC_VALUE_IN_UNITS                                                = 2131952173;
    /**
     * The two _DEFAULT ids for pump software sit at 2131952174 and 2131952175, far from the
     * BC_LABEL_PUMP_SW label at 2131951745.
     */
    public static final int BC_VALUE_PUMP_SW_PACKAGE_ID_DEFAULT                              = 2131952174;
    public static final int BC_VALUE_PUMP_SW_VERSION_LABEL_DEFAULT                           = 2131952175;
    /**
     * This member is an int like all the others, 2131952176, and it is the last value before the
     * FOTA_ block. It has no BC_ or FOTA_ prefix yet still falls inside the gap-free run, so that
     * run is not limited to the two prefixed groups.
     */
    public static final int DEFAULT_SHARED_PREFERENCES_KEY                                   = 2131952176;
    /**
     * The FOTA_ block covers 217 members from 2131952177 to 2131952393, with step one.
     * FOTA_BUTTON_ takes the first 21 of them, up to FOTA_BUTTON_YES at 2131952197. The NO/YES
     * pair is split: FOTA_BUTTON_NO is at 2131952189 and YES is eight higher.
     */
    public static final int FOTA_BUTTON_BACK                                                 = 2131952177;
    public static final int FOTA_BUTTON_BEGIN                                                = 2131952178;
    public static final int FOTA_BUTTON_CANCEL                                               = 2131952179;
    public static final int FOTA_BUTTON_CHECK_FOR_UPDATE                                     = 2131952180;
    public static final int FOTA_BUTTON_COMPLETED_ITEMS                                      = 2131952181;
    public static final int FOTA_BUTTON_CONTINUE                                             = 2131952182;
    public static final int FOTA_BUTTON_DISMISS                                              = 2131952183;
    public static final int FOTA_BUTTON_EXIT                                                 = 2131952184;
    public static final int FOTA_BUTTON_EXIT_AND_COMPLETE_LATER                              = 2131952185;
    public static final int FOTA_BUTTON_EXIT_UPDATE                                          = 2131952186;
    public static final int FOTA_BUTTON_LATER                                                = 2131952187;
    public static final int FOTA_BUTTON_NEXT                                                 = 2131952188;
    public static final int FOTA_BUTTON_NO                                                   = 2131952189;
    public static final int FOTA_BUTTON_OK                                                   = 2131952190;
    public static final int FOTA_BUTTON_RETRY                                                = 2131952191;
    public static final int FOTA_BUTTON_RETURN_HOME                                          = 2131952192;
    public static final int FOTA_BUTTON_SETTINGS                                             = 2131952193;
    public static final int FOTA_BUTTON_START_DIAGNOSTICS                                    = 2131952194;
    public static final int FOTA_BUTTON_TRY_AGAIN                                            = 2131952195;
    public static final int FOTA_BUTTON_USE_WIFI                                             = 2131952196;
    public static final int FOTA_BUTTON_YES                                                  = 2131952197;
    /**
     * The three eligibility STEP_ ids sit at 2131952199 to 2131952201, in the word order
     * AVAILABILITY, UPDATE_STATUS, VERIFYING. The _ADVIVCE member comes just before them at
     * 2131952198.
     */
    public static final int FOTA_ELIGIBILITY_CHECK_ADVIVCE                                   = 2131952198;
    public static final int FOTA_ELIGIBILITY_STEP_AVAILABILITY                               = 2131952199;
    public static final int FOTA_ELIGIBILITY_STEP_UPDATE_STATUS                              = 2131952200;
    public static final int FOTA_ELIGIBILITY_STEP_VERIFYING                                  = 2131952201;
    /**
     * FOTA_ERROR_ bodies and FOTA_ERROR_TITLE_ titles interleave by name, so the distance from a
     * body to its title varies. BATTERY_OPTIMIZATION_NEED goes from 2131952202 to 2131952206 (+4),
     * NEARBY_DEVICES_PERMISSIONS_REQUIRED from 2131952204 to 2131952207 (+3), and UPDATE_FAILED
     * and UPDATE_IS_NOT_CONFIRMED each by -2. Some titles, such as PAIRING_FAILED and
     * SOMETHING_WENT_WRONG, have no body with the same stem, and the body
     * COMMUNICATING_PROBLEM_TRY_AGAIN has no title.
     */
    public static final int FOTA_ERROR_BATTERY_OPTIMIZATION_NEED                             = 2131952202;
    public static final int FOTA_ERROR_COMMUNICATING_PROBLEM_TRY_AGAIN                       = 2131952203;
    public static final int FOTA_ERROR_MESSAGE_NEARBY_DEVICES_PERMISSIONS_REQUIRED           = 2131952204;
    public static final int FOTA_ERROR_SOFTWARE_DOWNLOADED_FAILED                            = 2131952205;
    public static final int FOTA_ERROR_TITLE_BATTERY_OPTIMIZATION_NEED                       = 2131952206;
    public static final int FOTA_ERROR_TITLE_NEARBY_DEVICES_PERMISSIONS_REQUIRED             = 2131952207;
    public static final int FOTA_ERROR_TITLE_PAIRING_FAILED                                  = 2131952208;
    public static final int FOTA_ERROR_TITLE_SOFTWARE_DOWNLOAD_FAILED                        = 2131952209;
    public static final int FOTA_ERROR_TITLE_SOMETHING_WENT_WRONG                            = 2131952210;
    public static final int FOTA_ERROR_TITLE_UPDATE_FAILED                                   = 2131952211;
    public static final int FOTA_ERROR_TITLE_UPDATE_IS_NOT_CONFIRMED                         = 2131952212;
    public static final int FOTA_ERROR_UPDATE_FAILED                                         = 2131952213;
    public static final int FOTA_ERROR_UPDATE_IS_NOT_CONFIRMED                               = 2131952214;
    /**
     * FOTA_LABEL_ is the largest FOTA_ group, 67 members from 2131952215 to 2131952281. Its first
     * member sits right after the FOTA_ERROR_ members.
     */
    public static final int FOTA_LABEL_ACKNOWLEDGE_UPDATE                                    = 2131952215;
    public static final int FOTA_LABEL_BEFORE_YOU_BEGIN                                      = 2131952216;
    /**
     * The seven FOTA_LABEL_COMPLETE_INSTALL_CHECKn members have the values 2131952216 + n, that is
     * 2131952217 to 2131952223, and the _CHECKLIST heading follows them at 2131952224 instead of
     * preceding them. Their tips at 2131952366 to 2131952372 keep the same one-to-seven order, so
     * for n from 1 to 7 each tip is its label + 149. This holds even though the first tip is named
     * FOTA_TIP_COMPLETE_INSTALL_CHECK1 and the rest carry a _MESSAGE suffix.
     */
    public static final int FOTA_LABEL_COMPLETE_INSTALL_CHECK1                               = 2131952217;
    public static final int FOTA_LABEL_COMPLETE_INSTALL_CHECK2                               = 2131952218;
    public static final int FOTA_LABEL_COMPLETE_INSTALL_CHECK3                               = 2131952219;
    public static final int FOTA_LABEL_COMPLETE_INSTALL_CHECK4                               = 2131952220;
    public static final int FOTA_LABEL_COMPLETE_INSTALL_CHECK5                               = 2131952221;
    public static final int FOTA_LABEL_COMPLETE_INSTALL_CHECK6                               = 2131952222;
    public static final int FOTA_LABEL_COMPLETE_INSTALL_CHECK7                               = 2131952223;
    public static final int FOTA_LABEL_COMPLETE_INSTALL_CHECKLIST                            = 2131952224;
    public static final int FOTA_LABEL_COMPLETE_POST_UPDATE                                  = 2131952225;
    public static final int FOTA_LABEL_CONFIRM_PUMP_UPDATE                                   = 2131952226;
    public static final int FOTA_LABEL_CONNECT_INFUSION_SET                                  = 2131952227;
    public static final int FOTA_LABEL_CONTINUE_USING_PHONE                                  = 2131952228;
    public static final int FOTA_LABEL_DO_NOT_FORCE_CLOSE                                    = 2131952229;
    public static final int FOTA_LABEL_DURING_DOWNLOAD                                       = 2131952230;
    public static final int FOTA_LABEL_ENSURE_WITHIN_OF_PUMP                                 = 2131952231;
    public static final int FOTA_LABEL_FIND_BLUETOOTH_SETTING                                = 2131952232;
    public static final int FOTA_LABEL_GO_TO_SETTINGS                                        = 2131952233;
    public static final int FOTA_LABEL_ON_YOUR_DEVICE                                        = 2131952234;
    /**
     * FOTA_LABEL_PAIRING_ACTIONn is 2131952234 + n for n from 1 to 7, so ACTION5 is 2131952239.
     * The plural ACTIONS, at 2131952242, is ACTION7 + 1, and FOTA_LABEL_PAIRING_AHCL_ACTION1
     * follows it at 2131952243.
     */
    public static final int FOTA_LABEL_PAIRING_ACTION1                                       = 2131952235;
    public static final int FOTA_LABEL_PAIRING_ACTION2                                       = 2131952236;
    public static final int FOTA_LABEL_PAIRING_ACTION3                                       = 2131952237;
    public static final int FOTA_LABEL_PAIRING_ACTION4                                       = 2131952238;
    public static final int FOTA_LABEL_PAIRING_ACTION5                                       = 2131952239;
    public static final int FOTA_LABEL_PAIRING_ACTION6                                       = 2131952240;
    public static final int FOTA_LABEL_PAIRING_ACTION7                                       = 2131952241;
    public static final int FOTA_LABEL_PAIRING_ACTIONS                                       = 2131952242;
    public static final int FOTA_LABEL_PAIRING_AHCL_ACTION1                                  = 2131952243;
    public static final int FOTA_LABEL_PAIRING_NOTE                                          = 2131952244;
    public static final int FOTA_LABEL_PAIRING_SELECT_CONFIRM                                = 2131952245;
    public static final int FOTA_LABEL_PAIRING_SELECT_MOBILE_DELETE                          = 2131952246;
    public static final int FOTA_LABEL_PAIR_PUMP_TO_APP                                      = 2131952247;
    /**
     * The FOTA_LABEL_POST_UPDATE_CHECK suffixes run 1, 2, 4, 5 over four consecutive values,
     * 2131952248 to 2131952251. FOTA_TIP_POST_UPDATE_CHECK runs 1 to 4 and then has two 5
     * variants, at 2131952373 to 2131952378. A label cannot be turned into its tip by a fixed
     * offset: CHECK1 goes from 2131952248 to 2131952373, a gap of 125, while CHECK4 goes from
     * 2131952250 to 2131952376, a gap of 126.
     */
    public static final int FOTA_LABEL_POST_UPDATE_CHECK1                                    = 2131952248;
    public static final int FOTA_LABEL_POST_UPDATE_CHECK2                                    = 2131952249;
    public static final int FOTA_LABEL_POST_UPDATE_CHECK4                                    = 2131952250;
    public static final int FOTA_LABEL_POST_UPDATE_CHECK5                                    = 2131952251;
    public static final int FOTA_LABEL_PROGRESS_INDICATOR                                    = 2131952252;
    public static final int FOTA_LABEL_PUMP_PAIRED_SUCCESSFULLY_ANDROID                      = 2131952253;
    public static final int FOTA_LABEL_PUMP_SOFTWARE_UPDATE                                  = 2131952254;
    public static final int FOTA_LABEL_PUMP_UPDATE_DOWNLOAD_AVAILABLE                        = 2131952255;
    public static final int FOTA_LABEL_PUMP_UPDATE_ERROR                                     = 2131952256;
    public static final int FOTA_LABEL_PUMP_UPDATE_PROCESS                                   = 2131952257;
    public static final int FOTA_LABEL_READY_FOR_INSTALL                                     = 2131952258;
    public static final int FOTA_LABEL_RELY_ON_YOUR_PUMP                                     = 2131952259;
    public static final int FOTA_LABEL_REMOVE_FROM_DEVICE_NOTICE                             = 2131952260;
    public static final int FOTA_LABEL_REMOVE_PUMP_FROM_DEVICE                               = 2131952261;
    /**
     * The RESUME_BASAL_DELIVERY stem appears three times within FOTA_, each time in its own
     * sub-block: as a label at 2131952262, a tip at 2131952380 and a title at 2131952392.
     */
    public static final int FOTA_LABEL_RESUME_BASAL_DELIVERY                                 = 2131952262;
    public static final int FOTA_LABEL_RETURN_TO_HOME_SCREEN                                 = 2131952263;
    public static final int FOTA_LABEL_SELECT_MENU_NEXT                                      = 2131952264;
    public static final int FOTA_LABEL_SELECT_PAIR_NEW_DEVICE                                = 2131952265;
    public static final int FOTA_LABEL_SOFTWARE_DOWNLOAD                                     = 2131952266;
    public static final int FOTA_LABEL_SOFTWARE_IS_READY                                     = 2131952267;
    public static final int FOTA_LABEL_SOFTWARE_UPDATE_SUCCESSFUL                            = 2131952268;
    public static final int FOTA_LABEL_STABLE_INTERNET_AND_BLUETOOTH                         = 2131952269;
    public static final int FOTA_LABEL_TRAINING                                              = 2131952270;
    public static final int FOTA_LABEL_TYPICALLY_TIME_DOWNLOAD                               = 2131952271;
    /**
     * The unpairing ids carry isolated step numbers, ACTION7, ACTION3 and ACTION4, at 2131952272,
     * 2131952274 and 2131952275, rather than a 1-to-n run. Unlike the PAIRING_ACTION sets, they
     * can't be walked by adding to a first member.
     */
    public static final int FOTA_LABEL_UNPAIRING_ACTION7                                     = 2131952272;
    public static final int FOTA_LABEL_UNPAIRING_NOTE                                        = 2131952273;
    public static final int FOTA_LABEL_UNPAIR_780_ACTION3                                    = 2131952274;
    public static final int FOTA_LABEL_UNPAIR_ACTION4                                        = 2131952275;
    public static final int FOTA_LABEL_UNPAIR_AND_PAIR                                       = 2131952276;
    public static final int FOTA_LABEL_UNPAIR_MOBILE_DEVICE                                  = 2131952277;
    public static final int FOTA_LABEL_UNPAIR_PUMP_FROM_DEVICE                               = 2131952278;
    public static final int FOTA_LABEL_UPDATE_PUMP_HEADER                                    = 2131952279;
    /**
     * UPDATE_UNSUCCESSFUL exists as a label at 2131952280, a message at 2131952312 and a tip at
     * 2131952381. These are three unrelated values that share one stem.
     */
    public static final int FOTA_LABEL_UPDATE_UNSUCCESSFUL                                   = 2131952280;
    public static final int FOTA_LABEL_WHICH_PUMP_ERROR                                      = 2131952281;
    /**
     * The FOTA_MESSAGE_ block holds 31 members, 2131952282 to 2131952312, starting directly after
     * the last FOTA_LABEL_ member.
     */
    public static final int FOTA_MESSAGE_ABOUT_MINUTES_REMAINING                             = 2131952282;
    /**
     * The FOTA_MESSAGE_BEFORE_YOU_BEGIN suffixes run 1, 2, 4, 5 at 2131952283 to 2131952286. The
     * sum 2131952282 + n gives the right value only for n of 1 and 2; BEGIN4 is 2131952285, just
     * one above BEGIN2. FOTA_LABEL_BEFORE_YOU_BEGIN is a separate id at 2131952216.
     */
    public static final int FOTA_MESSAGE_BEFORE_YOU_BEGIN1                                   = 2131952283;
    public static final int FOTA_MESSAGE_BEFORE_YOU_BEGIN2                                   = 2131952284;
    public static final int FOTA_MESSAGE_BEFORE_YOU_BEGIN4                                   = 2131952285;
    public static final int FOTA_MESSAGE_BEFORE_YOU_BEGIN5                                   = 2131952286;
    public static final int FOTA_MESSAGE_CHECKING_DOWNLOADING                                = 2131952287;
    public static final int FOTA_MESSAGE_CHECKING_FOR_UPDATES                                = 2131952288;
    public static final int FOTA_MESSAGE_CHECKING_PUMP                                       = 2131952289;
    public static final int FOTA_MESSAGE_CHECKING_PUMP_SOFTWARE                              = 2131952290;
    public static final int FOTA_MESSAGE_CONFIRM_PUMP_UPDATE                                 = 2131952291;
    public static final int FOTA_MESSAGE_CONFIRM_TRAINING_COMPLETED                          = 2131952292;
    public static final int FOTA_MESSAGE_DIFFERENT_PUMP_ERROR                                = 2131952293;
    public static final int FOTA_MESSAGE_FOLLOW_STEPS_ON_PUMP                                = 2131952294;
    public static final int FOTA_MESSAGE_LOADING                                             = 2131952295;
    public static final int FOTA_MESSAGE_MAKE_SURE_PUMP_ON_HOME_SCREEN                       = 2131952296;
    public static final int FOTA_MESSAGE_NEW_SOFTWARE_UPDATE                                 = 2131952297;
    public static final int FOTA_MESSAGE_PAIRING                                             = 2131952298;
    public static final int FOTA_MESSAGE_PAIR_TO_APP                                         = 2131952299;
    public static final int FOTA_MESSAGE_PUMP_UPDATE_ERROR                                   = 2131952300;
    /**
     * Seven FOTA_MESSAGE_READY_ members occupy 2131952301 to 2131952307 without a break, with the
     * INSTALL_ ones last. FOTA_LABEL_READY_FOR_INSTALL, at 2131952258, shares a stem with
     * FOTA_MESSAGE_READY_FOR_INSTALL_SHORT at 2131952302.
     */
    public static final int FOTA_MESSAGE_READY_ENSURE_DEVICE_DISTANCE                        = 2131952301;
    public static final int FOTA_MESSAGE_READY_FOR_INSTALL_SHORT                             = 2131952302;
    public static final int FOTA_MESSAGE_READY_HAVE_PUMP_BASAL                               = 2131952303;
    public static final int FOTA_MESSAGE_READY_INSTALL_CAN_TAKE_TIME                         = 2131952304;
    public static final int FOTA_MESSAGE_READY_INSTALL_DO_NOT_CLOSE_ADVICE                   = 2131952305;
    public static final int FOTA_MESSAGE_READY_INSTALL_HOMESCREEN_ADVICE                     = 2131952306;
    public static final int FOTA_MESSAGE_READY_INSTALL_INSULIN_SUSPENDED_ADVICE              = 2131952307;
    public static final int FOTA_MESSAGE_RECONNECTING_TO_PUMP                                = 2131952308;
    public static final int FOTA_MESSAGE_TAP_TRY_AGAIN                                       = 2131952309;
    public static final int FOTA_MESSAGE_TRAINING_INSTALL_NEW                                = 2131952310;
    public static final int FOTA_MESSAGE_UPDATE_CANCELED                                     = 2131952311;
    public static final int FOTA_MESSAGE_UPDATE_UNSUCCESSFUL                                 = 2131952312;
    /**
     * FOTA_NOTE_FOLLOW_STEPS_ON_PUMP_ANDROID, at 2131952313, and
     * FOTA_MESSAGE_FOLLOW_STEPS_ON_PUMP, at 2131952294, share a stem but are separate ids 19
     * apart.
     */
    public static final int FOTA_NOTE_FOLLOW_STEPS_ON_PUMP_ANDROID                           = 2131952313;
    /**
     * Notification bodies and titles pair up as follows: ACTION_NEEDED is at 2131952314 with its
     * title at 2131952318 (+4), FINISH_UPDATE at 2131952315 with 2131952319 (+4), and
     * SOFTWARE_DOWNLOAD_COMPLETE at 2131952317 with 2131952320 (+3). RETURN_TO_UPDATER_APP, at
     * 2131952316, has no _TITLE_ member, and its place among the bodies makes the last offset 3
     * instead of 4.
     */
    public static final int FOTA_NOTIFICATION_ACTION_NEEDED                                  = 2131952314;
    public static final int FOTA_NOTIFICATION_FINISH_UPDATE                                  = 2131952315;
    public static final int FOTA_NOTIFICATION_RETURN_TO_UPDATER_APP                          = 2131952316;
    public static final int FOTA_NOTIFICATION_SOFTWARE_DOWNLOAD_COMPLETE                     = 2131952317;
    public static final int FOTA_NOTIFICATION_TITLE_ACTION_NEEDED                            = 2131952318;
    public static final int FOTA_NOTIFICATION_TITLE_FINISH_UPDATE                            = 2131952319;
    public static final int FOTA_NOTIFICATION_TITLE_SOFTWARE_DOWNLOAD_COMPLETE               = 2131952320;
    public static final int FOTA_PAIR_SELECT_MENU                                            = 2131952321;
    /**
     * Popup bodies and FOTA_POPUP_TITLE_ members share stems, but the offsets change along the
     * block. BLUETOOTH_DISABLED goes from 2131952323 to 2131952331 (+8), CONFIRM_PUMP_REMOVAL from
     * 2131952324 to 2131952334 (+10), and PUMP_NOT_CONNECTED from 2131952329 to 2131952340 (+11).
     * The WIFI_NOT_AVAILABLE body, at 2131952343, sits one above its title at 2131952342, since
     * the title run ends just before it. Bodies and titles have to be matched by name.
     */
    public static final int FOTA_POPUP_ABANDON_UPDATE                                        = 2131952322;
    public static final int FOTA_POPUP_BLUETOOTH_DISABLED                                    = 2131952323;
    public static final int FOTA_POPUP_CONFIRM_PUMP_REMOVAL                                  = 2131952324;
    public static final int FOTA_POPUP_CONFIRM_SUCCESSFUL_PUMP_UPDATE                        = 2131952325;
    public static final int FOTA_POPUP_DOWNLOAD_ERROR                                        = 2131952326;
    public static final int FOTA_POPUP_ENTER_PASSKEY                                         = 2131952327;
    public static final int FOTA_POPUP_ERROR_LOST_CONNECTION                                 = 2131952328;
    public static final int FOTA_POPUP_PUMP_NOT_CONNECTED                                    = 2131952329;
    public static final int FOTA_POPUP_PUMP_ON_HOME_SCREEN                                   = 2131952330;
    public static final int FOTA_POPUP_TITLE_BLUETOOTH_DISABLED                              = 2131952331;
    public static final int FOTA_POPUP_TITLE_SYVADOR_SYNC                                   = 2131952332;
    public static final int FOTA_POPUP_TITLE_COMMUNICATION_ERROR                             = 2131952333;
    public static final int FOTA_POPUP_TITLE_CONFIRM_PUMP_REMOVAL                            = 2131952334;
    public static final int FOTA_POPUP_TITLE_CONFIRM_SUCCESSFUL_PUMP_UPDATE                  = 2131952335;
    public static final int FOTA_POPUP_TITLE_DOWNLOAD_ERROR                                  = 2131952336;
    public static final int FOTA_POPUP_TITLE_ENTER_PASSKEY                                   = 2131952337;
    /**
     * FOTA_POPUP_TITLE_PUMP_ADDITIONAL_STEPS_REQUIRED, at 2131952338, and
     * FOTA_POPUP_TITLE_PUMP_IS_UP_TO_DATE, at 2131952339, share stems with
     * FOTA_PUMP_ADDITIONAL_STEPS_REQUIRED_MESSAGE at 2131952344 and
     * FOTA_PUMP_IS_UP_TO_DATE_MESSAGE at 2131952363. Those body names drop POPUP_ and add
     * _MESSAGE, so the bodies fall outside the popup range.
     */
    public static final int FOTA_POPUP_TITLE_PUMP_ADDITIONAL_STEPS_REQUIRED                  = 2131952338;
    public static final int FOTA_POPUP_TITLE_PUMP_IS_UP_TO_DATE                              = 2131952339;
    public static final int FOTA_POPUP_TITLE_PUMP_NOT_CONNECTED                              = 2131952340;
    public static final int FOTA_POPUP_TITLE_PUMP_ON_HOME_SCREEN                             = 2131952341;
    public static final int FOTA_POPUP_TITLE_WIFI_NOT_AVAILABLE                              = 2131952342;
    public static final int FOTA_POPUP_WIFI_NOT_AVAILABLE                                    = 2131952343;
    public static final int FOTA_PUMP_ADDITIONAL_STEPS_REQUIRED_MESSAGE                      = 2131952344;
    /**
     * The eight FOTA_PUMP_ERROR_ bodies from ALARM_ALERT_NOT_ADDRESSED to PUMP_CANNOT_BE_UPDATED,
     * at 2131952345 to 2131952352, each sit exactly 8 below their _TITLE_ twin at 2131952353 to
     * 2131952360. UNKNOWN_ERROR breaks that rule: its title is 2131952361 and its body 2131952362,
     * one above, because both come after the title run. Mapping a body to its title by +8 is right
     * for eight stems and wrong for the ninth.
     */
    public static final int FOTA_PUMP_ERROR_ALARM_ALERT_NOT_ADDRESSED                        = 2131952345;
    public static final int FOTA_PUMP_ERROR_BATTERY_LEVEL_LOW                                = 2131952346;
    public static final int FOTA_PUMP_ERROR_BLOCK_MODE_ON                                    = 2131952347;
    public static final int FOTA_PUMP_ERROR_BOLUS_IN_PROGRESS                                = 2131952348;
    public static final int FOTA_PUMP_ERROR_INSTALL_CANCELLED                                = 2131952349;
    public static final int FOTA_PUMP_ERROR_INSULIN_SUSPENDED                                = 2131952350;
    public static final int FOTA_PUMP_ERROR_INTERNAL_PUMP_BATTERY_LOW                        = 2131952351;
    public static final int FOTA_PUMP_ERROR_PUMP_CANNOT_BE_UPDATED                           = 2131952352;
    public static final int FOTA_PUMP_ERROR_TITLE_ALARM_ALERT_NOT_ADDRESSED                  = 2131952353;
    public static final int FOTA_PUMP_ERROR_TITLE_BATTERY_LEVEL_LOW                          = 2131952354;
    public static final int FOTA_PUMP_ERROR_TITLE_BLOCK_MODE_ON                              = 2131952355;
    public static final int FOTA_PUMP_ERROR_TITLE_BOLUS_IN_PROGRESS                          = 2131952356;
    public static final int FOTA_PUMP_ERROR_TITLE_INSTALL_CANCELLED                          = 2131952357;
    public static final int FOTA_PUMP_ERROR_TITLE_INSULIN_SUSPENDED                          = 2131952358;
    public static final int FOTA_PUMP_ERROR_TITLE_INTERNAL_PUMP_BATTERY_LOW                  = 2131952359;
    public static final int FOTA_PUMP_ERROR_TITLE_PUMP_CANNOT_BE_UPDATED                     = 2131952360;
    public static final int FOTA_PUMP_ERROR_TITLE_UNKNOWN_ERROR                              = 2131952361;
    public static final int FOTA_PUMP_ERROR_UNKNOWN_ERROR                                    = 2131952362;
    public static final int FOTA_PUMP_IS_UP_TO_DATE_MESSAGE                                  = 2131952363;
    public static final int FOTA_PUMP_UPDATE_CHECK_EXPLANATION                               = 2131952364;
    /**
     * FOTA_SELECT_PUMP_TYPE, at 2131952365, is separate from BC_LABEL_PUMP_TYPE_SELECT_PROMPT at
     * 2131951746 and from BC_BUTTON_NOT_ONE_OF_SHOWN_PUMP_TYPES at 2131951630.
     */
    public static final int FOTA_SELECT_PUMP_TYPE                                            = 2131952365;
    public static final int FOTA_TIP_COMPLETE_INSTALL_CHECK1                                 = 2131952366;
    public static final int FOTA_TIP_COMPLETE_INSTALL_CHECK2_MESSAGE                         = 2131952367;
    public static final int FOTA_TIP_COMPLETE_INSTALL_CHECK3_MESSAGE                         = 2131952368;
    public static final int FOTA_TIP_COMPLETE_INSTALL_CHECK4_MESSAGE                         = 2131952369;
    public static final int FOTA_TIP_COMPLETE_INSTALL_CHECK5_MESSAGE                         = 2131952370;
    public static final int FOTA_TIP_COMPLETE_INSTALL_CHECK6_MESSAGE                         = 2131952371;
    public static final int FOTA_TIP_COMPLETE_INSTALL_CHECK7_MESSAGE                         = 2131952372;
    public static final int FOTA_TIP_POST_UPDATE_CHECK1                                      = 2131952373;
    public static final int FOTA_TIP_POST_UPDATE_CHECK2                                      = 2131952374;
    public static final int FOTA_TIP_POST_UPDATE_CHECK3                                      = 2131952375;
    public static final int FOTA_TIP_POST_UPDATE_CHECK4                                      = 2131952376;
    /**
     * FOTA_TIP_POST_UPDATE_CHECK5 exists in two forms, _BG_METER at 2131952377 and _TRANSMITTER at
     * 2131952378, against a single FOTA_LABEL_POST_UPDATE_CHECK5 at 2131952251. Nothing in this
     * class chooses between the two tips.
     */
    public static final int FOTA_TIP_POST_UPDATE_CHECK5_BG_METER                             = 2131952377;
    public static final int FOTA_TIP_POST_UPDATE_CHECK5_TRANSMITTER                          = 2131952378;
    public static final int FOTA_TIP_PUMP_UPDATE_CHECK                                       = 2131952379;
    public static final int FOTA_TIP_RESUME_BASAL_DELIVERY                                   = 2131952380;
    public static final int FOTA_TIP_UPDATE_UNSUCCESSFUL                                     = 2131952381;
    /**
     * The twelve FOTA_TITLE_ members close the FOTA_ block at 2131952382 to 2131952393.
     * FOTA_TITLE_DOWNLOAD and FOTA_TITLE_DOWNLOAD_UPDATE, at 2131952384 and 2131952385, are
     * distinct ids, and FOTA_TITLE_CHECK_FOR_UPDATE, at 2131952383, is separate from
     * FOTA_BUTTON_CHECK_FOR_UPDATE at 2131952180.
     */
    public static final int FOTA_TITLE_CHECKING_PUMP                                         = 2131952382;
    public static final int FOTA_TITLE_CHECK_FOR_UPDATE                                      = 2131952383;
    public static final int FOTA_TITLE_DOWNLOAD                                              = 2131952384;
    public static final int FOTA_TITLE_DOWNLOAD_UPDATE                                       = 2131952385;
    public static final int FOTA_TITLE_ERROR                                                 = 2131952386;
    public static final int FOTA_TITLE_HELP                                                  = 2131952387;
    public static final int FOTA_TITLE_INSTALL                                               = 2131952388;
    public static final int FOTA_TITLE_INSTAL_PUMP_UPDATE                                    = 2131952389;
    public static final int FOTA_TITLE_POST_INSTALL                                          = 2131952390;
    public static final int FOTA_TITLE_RECONNECTING                                          = 2131952391;
    public static final int FOTA_TITLE_RESUME_BASAL_DELIVERY                                 = 2131952392;
    public static final int FOTA_TITLE_UPDATER_APP                                           = 2131952393;
    /**
     * This is the last member of the gap-free run, at 2131952394. The next member,
     * abc_action_bar_home_description, is 2131952397, so 2131952395 and 2131952396 belong to no
     * member of this class. From here on, consecutive lines may differ by more than one, and
     * position no longer predicts value.
     */
    public static final int LS_Time_Yesterday                                                = 2131952394;
    /**
     * The 27 abc_ members form their own unbroken run, 2131952397 to 2131952423. The run continues
     * straight into androidx_startup, app_id and app_name at 2131952424 to 2131952426, giving a
     * stretch of 30 values with no gaps.
     */
    public static final int abc_action_bar_home_description                                   = 2131952397;
    public static final int abc_action_bar_up_description                                     = 2131952398;
    public static final int abc_action_menu_overflow_description                              = 2131952399;
    public static final int abc_action_mode_done                                             = 2131952400;
    public static final int abc_activity_chooser_view_see_all                                 = 2131952401;
    public static final int abc_activitychooserview_choose_application                        = 2131952402;
    public static final int abc_capital_off                                                   = 2131952403;
    public static final int abc_capital_on                                                    = 2131952404;
    /**
     * Nine abc_menu_ shortcut labels plus abc_prepend_shortcut_label fill 2131952405 to 2131952414
     * as one block of ten consecutive values.
     */
    public static final int abc_menu_alt_shortcut_label                                       = 2131952405;
    public static final int abc_menu_ctrl_shortcut_label                                      = 2131952406;
    public static final int abc_menu_delete_shortcut_label                                    = 2131952407;
    public static final int abc_menu_enter_shortcut_label                                     = 2131952408;
    public static final int abc_menu_function_shortcut_label                                  = 2131952409;
    public static final int abc_menu_meta_shortcut_label                                      = 2131952410;
    public static final int abc_menu_shift_shortcut_label                                     = 2131952411;
    public static final int abc_menu_space_shortcut_label                                     = 2131952412;
    public static final int abc_menu_sym_shortcut_label                                       = 2131952413;
    public static final int abc_prepend_shortcut_label                                        = 2131952414;
    public static final int abc_search_hint                                                   = 2131952415;
    public static final int abc_searchview_description_clear                                  = 2131952416;
    public static final int abc_searchview_description_query                                  = 2131952417;
    public static final int abc_searchview_description_search                                 = 2131952418;
    public static final int abc_searchview_description_submit                                 = 2131952419;
    public static final int abc_searchview_description_voice                                  = 2131952420;
    public static final int abc_shareactionprovider_share_with                                = 2131952421;
    public static final int abc_shareactionprovider_share_with_application                    = 2131952422;
    public static final int abc_toolbar_collapse_description                                  = 2131952423;
    public static final int androidx_startup                                                  = 2131952424;
    public static final int app_id                                                            = 2131952425;
    /**
     * Four app-name ids coexist with distinct values: BC_APP_NAME at 2131951616, BC_TITLE_APP_NAME
     * at 2131952131, app_name at 2131952426 and mas_app_name at 2131952531. None is derived from
     * another, so choosing the right one means using the exact member.
     */
    public static final int app_name                                                          = 2131952426;
    /**
     * attempting_to_connect is 2131952428, two above app_name, so 2131952427 has no member here.
     * From this point on, each value has to be read from its own line.
     */
    public static final int attempting_to_connect                                             = 2131952428;
    public static final int balloon_show_time_white_box_description                           = 2131952429;
    public static final int balloon_white_box_edit_text_hint                                  = 2131952430;
    public static final int banner_text_addition_for_ticker_effect                            = 2131952431;
    /**
     * button_graph_white_box_dialog_unfreeze, at 2131952438, follows
     * banner_text_addition_for_ticker_effect at 2131952431, so the six values 2131952432 to
     * 2131952437 belong to no member of this class.
     */
    public static final int button_graph_white_box_dialog_unfreeze                            = 2131952438;
    /**
     * client_already_connected, at 2131952443, skips the four values 2131952439 to 2131952442.
     * From here to could_not_unsubscribe, 29 members run without a gap up to 2131952471.
     */
    public static final int client_already_connected                                           = 2131952443;
    public static final int client_already_disconnected                                       = 2131952444;
    /**
     * The fifteen common_google_play_services_ members run without a break from 2131952445 to
     * 2131952459. common_open_on_phone and the two common_signin_button_text members continue the
     * run to 2131952462.
     */
    public static final int common_google_play_services_enable_button                         = 2131952445;
    public static final int common_google_play_services_enable_text                           = 2131952446;
    public static final int common_google_play_services_enable_title                          = 2131952447;
    public static final int common_google_play_services_install_button                        = 2131952448;
    public static final int common_google_play_services_install_text                          = 2131952449;
    public static final int common_google_play_services_install_title                         = 2131952450;
    public static final int common_google_play_services_notification_channel_name             = 2131952451;
    public static final int common_google_play_services_notification_ticker                   = 2131952452;
    public static final int common_google_play_services_unknown_issue                         = 2131952453;
    public static final int common_google_play_services_unsupported_text                      = 2131952454;
    public static final int common_google_play_services_update_button                         = 2131952455;
    public static final int common_google_play_services_update_text                           = 2131952456;
    public static final int common_google_play_services_update_title                          = 2131952457;
    public static final int common_google_play_services_updating_text                         = 2131952458;
    public static final int common_google_play_services_wear_update_text                      = 2131952459;
    public static final int common_open_on_phone                                              = 2131952460;
    public static final int common_signin_button_text                                         = 2131952461;
    public static final int common_signin_button_text_long                                    = 2131952462;
    /**
     * connect_error through could_not_unsubscribe, at 2131952463 to 2131952471, close the gap-free
     * stretch that began at client_already_connected. The members that follow, delivery_failed at
     * 2131952473, delivery_succeeded at 2131952474 and disconnected at 2131952476, skip 2131952472
     * and 2131952475.
     */
    public static final int connect_error                                                     = 2131952463;
    public static final int connected                                                         = 2131952464;
    public static final int connection_attempt                                                = 2131952465;
    public static final int connection_lost                                                   = 2131952466;
    public static final int could_not_connect                                                 = 2131952467;
    public static final int could_not_disconnect                                              = 2131952468;
    public static final int could_not_publish                                                 = 2131952469;
    public static final int could_not_subscribe                                               = 2131952470;
    public static final int could_not_unsubscribe                                             = 2131952471;
    public static final int delivery_failed                                                   = 2131952473;
    public static final int delivery_succeeded                                                = 2131952474;
    public static final int disconnected                                                      = 2131952476;
    /**
     * fault_white_box_dialog_title, at 2131952482, comes after five unused values, 2131952477 to
     * 2131952481. fcm_fallback_notification_channel_label follows it at 2131952483.
     */
    public static final int fault_white_box_dialog_title                                      = 2131952482;
    public static final int fcm_fallback_notification_channel_label                           = 2131952483;
    /**
     * The six graph_ white-box members fill 2131952490 to 2131952495 without a break. The six
     * values before them, 2131952484 to 2131952489, belong to no member here.
     */
    public static final int graph_white_box_description_1                                     = 2131952490;
    public static final int graph_white_box_description_2                                     = 2131952491;
    public static final int graph_white_box_description_3                                     = 2131952492;
    public static final int graph_white_box_edit_text_hint                                    = 2131952493;
    public static final int graph_zoom_white_box_description                                  = 2131952494;
    public static final int graph_zoom_white_box_edit_text_hint                               = 2131952495;
    public static final int home_page_white_box_dialog_title                                  = 2131952497;
    public static final int infobox_show_time_white_box_description                           = 2131952499;
    public static final int int_value                                                         = 2131952500;
    /**
     * Empty-value and no-value ids are split into three sets. The three label_ members here are at
     * 2131952502 to 2131952504. no_value_three_digit_value and no_value_two_digit_value are at
     * 2131952621 and 2131952622. BC_LABEL_SG_EMPTY_VALUE_WITH_UNITS and its new-line form, at
     * 2131951756 and 2131951757, make a third set.
     */
    public static final int label_no_sg_value                                                 = 2131952502;
    public static final int label_no_value_with_two_decimal_places                            = 2131952503;
    public static final int label_value_out_of_range_indication                               = 2131952504;
    /**
     * The nine library_android_database_sqlcipher_ members run 2131952505 to 2131952513 without a
     * gap, one per attribute name from author to repositoryLink. Each of them, including
     * isOpenSource, is typed int like every other member.
     */
    public static final int library_android_database_sqlcipher_author                         = 2131952505;
    public static final int library_android_database_sqlcipher_authorWebsite                   = 2131952506;
    public static final int library_android_database_sqlcipher_isOpenSource                   = 2131952507;
    public static final int library_android_database_sqlcipher_libraryDescription             = 2131952508;
    public static final int library_android_database_sqlcipher_libraryName                     = 2131952509;
    public static final int library_android_database_sqlcipher_libraryVersion                 = 2131952510;
    public static final int library_android_database_sqlcipher_libraryWebsite                 = 2131952511;
    public static final int library_android_database_sqlcipher_licenseLink                    = 2131952512;
    public static final int library_android_database_sqlcipher_repositoryLink                 = 2131952513;
    /**
     * login_not_connected_error, at 2131952514, ends the run that began at label_no_sg_value. The
     * next member, mas_app_name, is 2131952531, leaving the sixteen values 2131952515 to
     * 2131952530 without a member. The 22 values after mas_app_name, up to mgdl at 2131952554, are
     * likewise unused here.
     */
    public static final int login_not_connected_error                                         = 2131952514;
    public static final int mas_app_name                                                      = 2131952531;
    public static final int mgdl                                                              = 2131952554;
    public static final int mmoll                                                             = 2131952555;
    /**
     * mobile_xxxxxx, at 2131952556, and pump_xxxxxx, at 2131952630, share a suffix but sit 74
     * apart. After mobile_xxxxxx the values jump to 2131952621, leaving 64 values without a
     * member, the widest gap in the class.
     */
    public static final int mobile_xxxxxx                                                     = 2131952556;
    public static final int no_value_three_digit_value                                        = 2131952621;
    public static final int no_value_two_digit_value                                          = 2131952622;
    /**
     * published, at 2131952629, follows no_value_two_digit_value at 2131952622, skipping six
     * values. From published through resources and search_menu_title, the values run unbroken to
     * 2131952636.
     */
    public static final int published                                                         = 2131952629;
    public static final int pump_xxxxxx                                                       = 2131952630;
    /**
     * The four report_dialog_ members take 2131952631 to 2131952634 in the order cancel button,
     * confirm button, description hint and title, so the title has the highest value of the set.
     */
    public static final int report_dialog_cancel_button                                       = 2131952631;
    public static final int report_dialog_confirm_button                                      = 2131952632;
    public static final int report_dialog_description_hint                                    = 2131952633;
    public static final int report_dialog_title                                               = 2131952634;
    public static final int resources                                                         = 2131952635;
    public static final int search_menu_title                                                 = 2131952636;
    /**
     * The permission pair follows the description-before-name order of the notification channel
     * ids, with the description at 2131952640 and the label at 2131952641. The three values before
     * it, 2131952637 to 2131952639, have no member here.
     */
    public static final int secure_local_broadcast_permission_description                     = 2131952640;
    public static final int secure_local_broadcast_permission_label                           = 2131952641;
    /**
     * status_bar_notification_info_overflow, at 2131952644, skips 2131952642 and 2131952643. From
     * here to value_udi, the last eight members run without a gap.
     */
    public static final int status_bar_notification_info_overflow                             = 2131952644;
    public static final int string_placeholder                                                = 2131952645;
    /**
     * subscribe_success, subscribed, unsubscribed and uri_create_failed run 2131952646 to
     * 2131952649. subscribe_success and subscribed are separate ids one apart, and
     * could_not_subscribe and could_not_unsubscribe, at 2131952470 and 2131952471, form the
     * matching failure pair.
     */
    public static final int subscribe_success                                                 = 2131952646;
    public static final int subscribed                                                        = 2131952647;
    public static final int unsubscribed                                                      = 2131952648;
    public static final int uri_create_failed                                                 = 2131952649;
    /**
     * value_and_units, at 2131952650, is one of four value-with-units ids. The others are
     * BC_LABEL_SG_VALUE_AND_UNITS at 2131951758, BC_LABEL_VALUE_AND_UNITS at 2131951773 and
     * BC_VALUE_IN_UNITS at 2131952173. This lower-case one has the second-highest value in the
     * class.
     */
    public static final int value_and_units                                                   = 2131952650;
    /**
     * value_udi closes the class with its highest value, 2131952651, which is 1035 above
     * BC_APP_NAME. That span holds 1036 values but only 894 members, so 142 values in it belong to
     * no member. value_udi shares the UDI stem with BC_LABEL_UDI at 2131951768.
     */
    public static final int value_udi                                                         = 2131952651;
}
