/*
 * Converts Card objects to and from JSON objects through Moshi, handing each property to a
 * sub-adapter that is obtained once from the supplied Moshi instance. Reading stores each
 * recognised key in a local variable and records in a bitmask whether the two defaultable
 * properties, attestation and backupStatus, were seen. It then builds the Card through its
 * ordinary constructor, or through a reflectively looked-up constructor that takes that mask when
 * either property is absent. Writing emits all 21 properties in one fixed order. The cached
 * reflective constructor is the only field that changes after construction.
 */
package com.jalrorix.common.card

import com.jalrorix.operations.attestation.Attestation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every sub-adapter is resolved in the constructor, so a Moshi instance that cannot supply one of
 * these types fails when this adapter is created, not when JSON is first read.
 */
class CardJsonAdapter(moshi: Moshi) : JsonAdapter<Card>() {
    /**
     * Starts null and is filled by the first fromJson call that takes the mask-based path; later
     * calls reuse it. Two threads racing here may each look the constructor up, and the last write
     * is kept.
     */
    @Volatile
    private var constructorRef: Constructor<Card>? = null

    /**
     * selectName returns a key's position in this list, so the order here must match the indices
     * in fromJson's when branches; for example "attestation" is at position 19.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardId", "batchId",
            "cardPublicKey", "firmwareVersion", "manufacturer", "issuer", "settings",
            "userSettings", "linkedTerminalStatus", "isAccessCodeSet", "isPasscodeSet",
            "ndefLink", "appletVersionCode", "appletVersion", "isLock", "isActivated",
            "resetCount", "supportedCurves", "wallets", "attestation", "backupStatus")

    /**
     * The name argument only labels lookup errors. This single adapter also serves batchId and
     * ndefLink; its Kotlin type is non-null, but fromJson still checks each result for null
     * itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "cardId")
    private val byteArrayAdapter: JsonAdapter<ByteArray> = moshi.adapter(ByteArray::class.java,
            emptySet(), "cardPublicKey")
    private val firmwareVersionAdapter: JsonAdapter<FirmwareVersion> =
            moshi.adapter(FirmwareVersion::class.java, emptySet(), "firmwareVersion")
    private val manufacturerAdapter: JsonAdapter<Card.Manufacturer> =
            moshi.adapter(Card.Manufacturer::class.java, emptySet(), "manufacturer")
    private val issuerAdapter: JsonAdapter<Card.Issuer> = moshi.adapter(Card.Issuer::class.java,
            emptySet(), "issuer")
    private val settingsAdapter: JsonAdapter<Card.Settings> =
            moshi.adapter(Card.Settings::class.java, emptySet(), "settings")
    private val userSettingsAdapter: JsonAdapter<UserSettings> =
            moshi.adapter(UserSettings::class.java, emptySet(), "userSettings")
    private val linkedTerminalStatusAdapter: JsonAdapter<Card.LinkedTerminalStatus> =
            moshi.adapter(Card.LinkedTerminalStatus::class.java, emptySet(), "linkedTerminalStatus")
    /**
     * Requested with the primitive boolean class, unlike the boxed-type adapter below, and used
     * only for the required isAccessCodeSet.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isAccessCodeSet")
    /**
     * Shared by the three optional flags isPasscodeSet, isLock and isActivated, whose JSON null
     * passes straight through as a Kotlin null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPasscodeSet")
    /**
     * Shared by appletVersionCode and resetCount, both optional.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "appletVersionCode")
    /**
     * Same Java class as stringAdapter; only the Kotlin nullability differs, so appletVersion
     * alone may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "appletVersion")
    /**
     * Builds the List<EllipticCurve> type at runtime, because a generic element type cannot be
     * written as a class literal.
     */
    private val listOfEllipticCurveAdapter: JsonAdapter<List<EllipticCurve>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EllipticCurve::class.java),
            emptySet(), "supportedCurves")
    private val listOfCardWalletAdapter: JsonAdapter<List<CardWallet>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CardWallet::class.java),
            emptySet(), "wallets")
    private val attestationAdapter: JsonAdapter<Attestation> =
            moshi.adapter(Attestation::class.java, emptySet(), "attestation")
    /**
     * Its result is stored even when it is null, and that still clears the backupStatus bit in
     * fromJson's mask.
     */
    private val nullableBackupStatusAdapter: JsonAdapter<Card.BackupStatus?> =
            moshi.adapter(Card.BackupStatus::class.java, emptySet(), "backupStatus")

    /**
     * The capacity of 26 is the exact length of the result: "GeneratedJsonAdapter(" has 21
     * characters, "Card" has 4, and ")" has 1.
     */
    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Card").append(')') }

    /**
     * Properties may arrive in any order. For a repeated key the last value wins, because each
     * branch simply overwrites its variable.
     */
    override fun fromJson(reader: JsonReader): Card? {
        var cardId: String? = null
        var batchId: String? = null
        var cardPublicKey: ByteArray? = null
        var firmwareVersion: FirmwareVersion? = null
        var manufacturer: Card.Manufacturer? = null
        var issuer: Card.Issuer? = null
        var settings: Card.Settings? = null
        var userSettings: UserSettings? = null
        var linkedTerminalStatus: Card.LinkedTerminalStatus? = null
        var isAccessCodeSet: Boolean? = null
        var isPasscodeSet: Boolean? = null
        var ndefLink: String? = null
        var appletVersionCode: Int? = null
        var appletVersion: String? = null
        var isLock: Boolean? = null
        var isActivated: Boolean? = null
        var resetCount: Int? = null
        var supportedCurves: List<EllipticCurve>? = null
        var wallets: List<CardWallet>? = null
        var attestation: Attestation? = null
        var backupStatus: Card.BackupStatus? = null
        // All 32 bits start set, and a set bit tells the mask-based constructor to use the default
        // for that parameter. Only bits 19 (attestation) and 22 (backupStatus) are ever cleared
        // here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any key not in options; the unknown branch below handles that case.
            when (reader.selectName(options)) {
                // For required properties, an explicit JSON null fails at once with the key's
                // name. An absent key is reported only after the whole object has been read.
                0 -> cardId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cardId", "cardId", reader)
                1 -> batchId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("batchId", "batchId", reader)
                2 -> cardPublicKey = byteArrayAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cardPublicKey", "cardPublicKey", reader)
                3 -> firmwareVersion = firmwareVersionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("firmwareVersion", "firmwareVersion", reader)
                4 -> manufacturer = manufacturerAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("manufacturer", "manufacturer", reader)
                5 -> issuer = issuerAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("issuer", "issuer", reader)
                6 -> settings = settingsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("settings", "settings", reader)
                7 -> userSettings = userSettingsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("userSettings", "userSettings", reader)
                8 -> linkedTerminalStatus = linkedTerminalStatusAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("linkedTerminalStatus", "linkedTerminalStatus",
                                reader)
                // The local is a nullable Boolean so that an absent key can be told apart from
                // false.
                9 -> isAccessCodeSet = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isAccessCodeSet", "isAccessCodeSet", reader)
                // For this and the other optional properties, a JSON null and a missing key both
                // leave the variable null; no mask bit is involved.
                10 -> isPasscodeSet = nullableBooleanAdapter.fromJson(reader)
                // ndefLink uses the required-string adapter, so an explicit null here fails even
                // though the adjacent appletVersion may be null.
                11 -> ndefLink = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ndefLink", "ndefLink", reader)
                12 -> appletVersionCode = nullableIntAdapter.fromJson(reader)
                13 -> appletVersion = nullableStringAdapter.fromJson(reader)
                14 -> isLock = nullableBooleanAdapter.fromJson(reader)
                15 -> isActivated = nullableBooleanAdapter.fromJson(reader)
                16 -> resetCount = nullableIntAdapter.fromJson(reader)
                17 -> supportedCurves = listOfEllipticCurveAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("supportedCurves", "supportedCurves", reader)
                18 -> wallets = listOfCardWalletAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("wallets", "wallets", reader)
                // Clearing bit 19 (0xfff7ffff is all bits except 1 shl 19) records that
                // attestation was supplied. This only happens after the non-null check passes, so
                // a set bit later means the key was absent.
                19 -> {
                    attestation = attestationAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("attestation", "attestation", reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                // Unlike the other optional fields, backupStatus clears bit 22 (0xffbfffff) even
                // when the JSON value is null. An explicit null is therefore passed to the
                // constructor as null, whereas a missing key gets the constructor's default.
                20 -> {
                    backupStatus = nullableBackupStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Fails if the object is not properly closed, before any Card is built.
        reader.endObject()
        // 0xffb7ffff is -1 with bits 19 and 22 both cleared, meaning both attestation and
        // backupStatus were present. Bits 20 and 21 stay set in either branch, so those two
        // parameters always take their defaults. In this branch the cast of attestation cannot
        // fail, because bit 19 is cleared only after a non-null value was read.
        if (mask0 == 0xffb7ffff.toInt()) {
            return Card(
                cardId = cardId ?: throw Util.missingProperty("cardId", "cardId", reader),
                batchId = batchId ?: throw Util.missingProperty("batchId", "batchId", reader),
                cardPublicKey = cardPublicKey ?: throw Util.missingProperty("cardPublicKey",
                        "cardPublicKey", reader),
                firmwareVersion = firmwareVersion ?: throw Util.missingProperty("firmwareVersion",
                        "firmwareVersion", reader),
                manufacturer = manufacturer ?: throw Util.missingProperty("manufacturer",
                        "manufacturer", reader),
                issuer = issuer ?: throw Util.missingProperty("issuer", "issuer", reader),
                settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
                userSettings = userSettings ?: throw Util.missingProperty("userSettings",
                        "userSettings", reader),
                linkedTerminalStatus = linkedTerminalStatus ?: throw
                        Util.missingProperty("linkedTerminalStatus", "linkedTerminalStatus",
                        reader),
                isAccessCodeSet = isAccessCodeSet ?: throw Util.missingProperty("isAccessCodeSet",
                        "isAccessCodeSet", reader),
                isPasscodeSet = isPasscodeSet,
                ndefLink = ndefLink ?: throw Util.missingProperty("ndefLink", "ndefLink", reader),
                appletVersionCode = appletVersionCode,
                appletVersion = appletVersion,
                isLock = isLock,
                isActivated = isActivated,
                resetCount = resetCount,
                supportedCurves = supportedCurves ?: throw Util.missingProperty("supportedCurves",
                        "supportedCurves", reader),
                wallets = wallets ?: throw Util.missingProperty("wallets", "wallets", reader),
                attestation = attestation as Attestation,
                backupStatus = backupStatus
            )
        } else {
            // Reached when attestation or backupStatus is missing. The parameter list mirrors
            // Card's 23 parameters, followed by the int mask and the marker. The two Integer
            // arguments passed as null between attestation and backupStatus are never read from
            // JSON, and their mask bits are still set. For example, if only backupStatus is
            // absent, mask0 is 0xfff7ffff, so bit 22 stays set and backupStatus takes its default.
            @Suppress("UNCHECKED_CAST")
            return (this.constructorRef ?:
                    Card::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    ByteArray::class.java, FirmwareVersion::class.java, Card.Manufacturer::class.java,
                    Card.Issuer::class.java, Card.Settings::class.java, UserSettings::class.java,
                    Card.LinkedTerminalStatus::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Int::class.javaObjectType, List::class.java, List::class.java,
                    Attestation::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    Card.BackupStatus::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(
                    cardId ?: throw Util.missingProperty("cardId", "cardId", reader),
                    batchId ?: throw Util.missingProperty("batchId", "batchId", reader),
                    cardPublicKey ?: throw Util.missingProperty("cardPublicKey", "cardPublicKey",
                    reader),
                    firmwareVersion ?: throw Util.missingProperty("firmwareVersion",
                    "firmwareVersion", reader),
                    manufacturer ?: throw Util.missingProperty("manufacturer", "manufacturer",
                    reader),
                    issuer ?: throw Util.missingProperty("issuer", "issuer", reader),
                    settings ?: throw Util.missingProperty("settings", "settings", reader),
                    userSettings ?: throw Util.missingProperty("userSettings", "userSettings",
                    reader),
                    linkedTerminalStatus ?: throw Util.missingProperty("linkedTerminalStatus",
                    "linkedTerminalStatus", reader),
                    isAccessCodeSet ?: throw Util.missingProperty("isAccessCodeSet",
                    "isAccessCodeSet", reader),
                    isPasscodeSet,
                    ndefLink ?: throw Util.missingProperty("ndefLink", "ndefLink", reader),
                    appletVersionCode,
                    appletVersion,
                    isLock,
                    isActivated,
                    resetCount,
                    supportedCurves ?: throw Util.missingProperty("supportedCurves",
                    "supportedCurves", reader),
                    wallets ?: throw Util.missingProperty("wallets", "wallets", reader),
                    attestation,
                    null,
                    null,
                    backupStatus,
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Mirrors fromJson's key names, so output from this method reads back into an equal set of
     * property values.
     */
    override fun toJson(writer: JsonWriter, value_: Card?) {
        // A null Card is rejected rather than written as JSON null; callers that need null must
        // use the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in the options order. Whether a name with a null value appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("cardId")
        stringAdapter.toJson(writer, value_.cardId)
        writer.name("batchId")
        stringAdapter.toJson(writer, value_.batchId)
        writer.name("cardPublicKey")
        byteArrayAdapter.toJson(writer, value_.cardPublicKey)
        writer.name("firmwareVersion")
        firmwareVersionAdapter.toJson(writer, value_.firmwareVersion)
        writer.name("manufacturer")
        manufacturerAdapter.toJson(writer, value_.manufacturer)
        writer.name("issuer")
        issuerAdapter.toJson(writer, value_.issuer)
        writer.name("settings")
        settingsAdapter.toJson(writer, value_.settings)
        writer.name("userSettings")
        userSettingsAdapter.toJson(writer, value_.userSettings)
        writer.name("linkedTerminalStatus")
        linkedTerminalStatusAdapter.toJson(writer, value_.linkedTerminalStatus)
        writer.name("isAccessCodeSet")
        booleanAdapter.toJson(writer, value_.isAccessCodeSet)
        writer.name("isPasscodeSet")
        // The same nullable adapter instance writes isPasscodeSet, isLock and isActivated.
        nullableBooleanAdapter.toJson(writer, value_.isPasscodeSet)
        writer.name("ndefLink")
        stringAdapter.toJson(writer, value_.ndefLink)
        writer.name("appletVersionCode")
        nullableIntAdapter.toJson(writer, value_.appletVersionCode)
        writer.name("appletVersion")
        nullableStringAdapter.toJson(writer, value_.appletVersion)
        writer.name("isLock")
        nullableBooleanAdapter.toJson(writer, value_.isLock)
        writer.name("isActivated")
        nullableBooleanAdapter.toJson(writer, value_.isActivated)
        writer.name("resetCount")
        nullableIntAdapter.toJson(writer, value_.resetCount)
        writer.name("supportedCurves")
        listOfEllipticCurveAdapter.toJson(writer, value_.supportedCurves)
        writer.name("wallets")
        listOfCardWalletAdapter.toJson(writer, value_.wallets)
        writer.name("attestation")
        attestationAdapter.toJson(writer, value_.attestation)
        // backupStatus is written last, after attestation, matching the final position of its key
        // in options.
        writer.name("backupStatus")
        nullableBackupStatusAdapter.toJson(writer, value_.backupStatus)
        writer.endObject()
    }
}
