/*
 * Persists per-card wallet data in app-private storage. Currency lists, card cap strings, derived
 * extended public keys and the main public key go into files named prefix_cardId, and the scan
 * response goes into the blockchain_sp shared preferences as a JSON string keyed by uuid. Every
 * save goes through rewriteFile, which replaces the whole file. Every load goes through
 * readFileText, which turns a missing or unreadable file into an empty string, so loaders treat
 * empty content as no data. Byte arrays are stored as hex strings and rebuilt on load, and only
 * the first card entry of a derived keys map is kept.
 */
package com.rallato.card_coin.flutter.tokens

import android.app.Application
import android.content.Context
import android.util.Log
import com.jalrorix.common.card.CardWallet
import com.jalrorix.common.deserialization.CardDeserializer
import com.jalrorix.common.extensions.ByteArrayKey
import com.jalrorix.common.extensions.hexToBytes
import com.jalrorix.common.extensions.toHexString
import com.jalrorix.crypto.hdWallet.DerivationPath
import com.jalrorix.crypto.hdWallet.bip32.ExtendedPublicKey
import com.jalrorix.operations.derivation.ExtendedPublicKeysMap
import com.rallato.card_coin.flutter.Messages
import com.rallato.card_coin.flutter.model.BlockchainPublicKeyModel
import com.rallato.card_coin.flutter.model.ScanResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader

class CurrenciesRepository(val context: Application) {
    /**
     * Each prefix is joined to a card id with an underscore by the matching getFileNameFor helper,
     * so cardId AB12 gives the file currencies_AB12.
     */
    private val FILE_NAME_PREFIX_CURRENCIES = "currencies"
    private val FILE_NAME_PREFIX_TOKENS = "tokens"
    private val FILE_NAME_PREFIX_DERIVEDKEYS = "derivedKeys"
    private val FILE_NAME_PREFIX_MAINPUBLICKEY = "publicKey"
    private val FILE_NAME_PREFIX_SCANRESPONSE = "scanResponse"
    private val FILE_NAME_PREFIX_CARDCAPCODE = "cardcapcode"
    private val FILE_NAME_PREFIX_CARDCAP = "cardcapversion"
    private val FILE_NAME_PREFIX_BLOCKCHAINS = "blockchains"

    /**
     * ****************************************** Scan Response Part Begin ******************************************
     * */
    fun saveScanResponse(uuid: String, scanResponse: ScanResponse) {
        // Only these card fields, the wallets and the derived keys are saved. getScanResponse
        // rebuilds the card from them alone.
        val ndefLink = scanResponse.card.ndefLink
        val isPasscodeSet = scanResponse.card.isPasscodeSet
        // The wallets become a JSON string that is then nested as a string value inside the outer
        // JSON. getScanResponse must therefore parse it a second time.
        val serializedWallets = Gson().toJson(scanResponse.card.wallets)
        // first() throws NoSuchElementException on an empty derivedKeys map. Any entries after the
        // first are dropped.
        val firstKey = scanResponse.derivedKeys.keys.first()
        val derivedKeysForFirstKey = scanResponse.derivedKeys[firstKey]

        // Each extended key becomes a plain map of hex strings and numbers keyed by its raw
        // derivation path, so the default Gson map parsing in getScanResponse can read it back.
        val derivedKeysWithHexValues =
            derivedKeysForFirstKey!!.entries.associate { (derivationPath, value) ->
                derivationPath.rawPath to mapOf(
                    "publicKey" to value.publicKey.toHexString(),
                    "chainCode" to value.chainCode.toHexString(),
                    "depth" to value.depth,
                    "parentFingerprint" to value.parentFingerprint.toHexString(),
                    "childNumber" to value.childNumber
                )
            }

        val jsonWithDerivedKeysHex = Gson().toJson(
            mapOf(
                "ndefLink" to ndefLink,
                "isPasscodeSet" to isPasscodeSet,
                "wallets" to serializedWallets,
                "derivedKeys" to mapOf(firstKey.bytes.toHexString() to derivedKeysWithHexValues)
            )
        )

        // The preference file name and the scanResponse_ key prefix must match getScanResponse and
        // clearCardCurrencies, or saved data will not be found or removed.
        val sharedPreferences = context.getSharedPreferences("blockchain_sp", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        val key = "scanResponse_$uuid"
        editor.putString(key, jsonWithDerivedKeysHex)
        // apply() writes to disk asynchronously and reports no failure to the caller.
        editor.apply()
    }


    fun getScanResponse(uuid: String): ScanResponse? {
        val sharedPreferences = context.getSharedPreferences("blockchain_sp", Context.MODE_PRIVATE)
        val key = "scanResponse_$uuid"
        // A missing key yields the empty default, which returns null below, the same as an empty
        // stored value.
        val json = sharedPreferences.getString(key, "")

        Log.d("TAG", "scanResponse json:$json")
        if (json.isNullOrEmpty()) {
            return null
        }

        // Gson parses JSON numbers in an untyped map as Double. That is why depth and childNumber
        // are cast to Double below.
        val scanResponseMap: Map<String, Any?> = Gson().fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type)

        val ndefLink = scanResponseMap["ndefLink"] as String
        val isPasscodeSet = scanResponseMap["isPasscodeSet"] as Boolean
        // The cast is unchecked. A stored value of the wrong shape fails only when an entry is
        // used.
        val derivedKeysHex = scanResponseMap["derivedKeys"] as Map<String, Map<String, Any>>
        val firstCardId = derivedKeysHex.keys.first()
        val firstKey = ByteArrayKey(firstCardId.hexToBytes())
        val derivedKeysForFirstKey = derivedKeysHex[firstCardId] as Map<String, Map<String, Any>>

        // Each path string written from rawPath becomes a DerivationPath again, and its fields are
        // decoded with hexToBytes, reversing the encoding in saveScanResponse.
        val derivedKeysMap = derivedKeysForFirstKey.mapKeys { (pathString) ->
            DerivationPath(pathString)
        }.mapValues { (_, keyInfo) ->
            val pubKey = (keyInfo["publicKey"] as String).hexToBytes()
            val chainCode = (keyInfo["chainCode"] as String).hexToBytes()
            // A depth saved as 3 comes back as 3.0 and toInt restores 3. childNumber takes the
            // same route to a Long.
            val depth = (keyInfo["depth"] as Double).toInt()
            val parentFingerprint = (keyInfo["parentFingerprint"] as String).hexToBytes()
            val childNumber = (keyInfo["childNumber"] as Double).toLong()
            ExtendedPublicKey(pubKey, chainCode, depth, parentFingerprint, childNumber)
        }

        val derivedKeys = mapOf(firstKey to ExtendedPublicKeysMap(derivedKeysMap))
        // A null wallets entry gives an empty wallet list rather than an error.
        val serializedWallets = scanResponseMap["wallets"] as String?
        val walletInfoList: List<CardWallet> =
            if (serializedWallets != null) Gson().fromJson(serializedWallets, object : TypeToken<List<CardWallet>>() {}.type) else listOf()
        val card = CardDeserializer.deserialize(isPasscodeSet, ndefLink, walletInfoList)

        return ScanResponse(card, null, derivedKeys = derivedKeys, uuid = uuid)
    }

    /**
     * Numbers from Gson's untyped maps arrive as Double, while maps built in code may hold Int, so
     * both are accepted. A missing key reaches the else branch, where value!! throws a
     * NullPointerException instead.
     */
    fun getRequiredIntValue(map: Map<String, Any>, key: String): Int {
        val value = map[key]

        return when (value) {
            is Double -> value.toInt()
            is Int -> value
            else -> throw IllegalArgumentException("Expected an Int or Double but got ${value!!::class.java.simpleName}")
        }
    }

    /**
     * ****************************************** Scan Response Part End ******************************************
     * */

    /**
     * ****************************************** Currencies Part Begin ******************************************
     * */
    fun saveCardCurrencies(cardId: String, currencyList: List<Messages.CurrencyInfoMessage>) {
        // The whole list replaces the file's content, so callers pass the full currency set, not a
        // delta.
        val content = Gson().toJson(currencyList)
        com.jalrorix.Log.info { "saveCurrencies content:$content" }
        rewriteFile(context, content, getFileNameForCurrencies(cardId))
    }

    fun loadCardCurrencies(cardId: String): List<Messages.CurrencyInfoMessage> {
        return try {
            val content = readFileText(context, getFileNameForCurrencies(cardId))
            // An empty file content, including a missing file, makes Gson return null, which
            // becomes an empty list. Parse errors also end as an empty list through the catch.
            Gson().fromJson(content, object : TypeToken<List<Messages.CurrencyInfoMessage>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun saveCardCapCode(cardId: String, cardCapCode: String) {
        rewriteFile(context, cardCapCode, getFileNameForCardCapCode(cardId))
    }

    /**
     * A missing file gives an empty string, not an error.
     */
    fun loadCardCapCode(cardId: String): String {
        val content = readFileText(context, getFileNameForCardCapCode(cardId))
        com.jalrorix.Log.info { "loadCardCapCode content:$content" }
        return content
    }

    fun saveCardCap(cardId: String, cardCap: String) {
        rewriteFile(context, cardCap, getFileNameForCardCap(cardId))
    }

    /**
     * Reads the file written by saveCardCap, which is separate from the cap code file.
     */
    fun loadCardCap(cardId: String): String {
        val content = readFileText(context, getFileNameForCardCap(cardId))
        com.jalrorix.Log.info { "loadCardCapCode content:$content" }
        return content
    }

    /**
     * Returns true when nothing is stored or the filtered list is saved, and false when reading or
     * parsing throws.
     */
    fun removeCurrencies(cardId: String, coinIds: List<String>): Boolean {
        return try {
            val content = readFileText(context, getFileNameForCurrencies(cardId))
            val currencyInfoMessages: List<Messages.CurrencyInfoMessage> =
                Gson().fromJson(content, object : TypeToken<List<Messages.CurrencyInfoMessage>>() {}.type) ?: return true
            val resultList = currencyInfoMessages.filter { primaryMessage ->
                coinIds.none { it.lowercase() == primaryMessage.id.lowercase() }
            }
            // The filtered list is written back through saveCardCurrencies, so the file is
            // replaced even when no id matched.
            saveCardCurrencies(cardId, resultList)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun clearCardCurrencies(cardId: String): Boolean {
        return try {
            deleteFile(context, getFileNameForCurrencies(cardId))
            deleteFile(context, getFileNameForMainPublicKey(cardId))
            deleteFile(context, getFileNameForDerivedKeys(cardId))
            // The scan response lives in preferences under the uuid, as saveScanResponse keeps it.
            // The result reflects only its removal. The outcomes of the three deletions above are
            // ignored.
            context.getSharedPreferences("blockchain_sp", Context.MODE_PRIVATE).edit()
                .remove("scanResponse_$cardId").commit()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * ****************************************** Currencies Part End ******************************************
     * */

    /**
     * ****************************************** DerivedKey Part Begin ******************************************
     * */
    fun saveDerivedKeys(cardId: String, derivedKeys: Map<ByteArrayKey, ExtendedPublicKeysMap>, publicKey: ByteArray) {
        // An empty map makes first() throw. A null entry for that key returns before either file
        // is written.
        val firstKey = derivedKeys.keys.first()
        val derivedKeysForFirstKey = derivedKeys[firstKey] ?: return
        val derivedKeysWithHexValues =
            derivedKeysForFirstKey.entries.associate { (derivationPath, value) ->
                val keyModel = BlockchainPublicKeyModel(
                    value.publicKey.toHexString(),
                    value.chainCode.toHexString(),
                    value.depth,
                    value.parentFingerprint.toHexString(),
                    value.childNumber
                )
                // Only the first card's keys are saved, keyed by raw path. loadCardDerivedKeys
                // returns them as BlockchainPublicKeyModel values rather than extended keys.
                derivationPath.rawPath to keyModel
            }

        val content = Gson().toJson(derivedKeysWithHexValues)
        Log.d("333", "saveDerivedKeys content")
        // The derived keys file is written before the main public key file. A failure in one write
        // does not stop the other, because rewriteFile only prints errors.
        rewriteFile(context, content, getFileNameForDerivedKeys(cardId))

        val valueHex = publicKey.toHexString()
        rewriteFile(context, valueHex, getFileNameForMainPublicKey(cardId))
    }

    fun loadCardDerivedKeys(cardId: String): Map<String, BlockchainPublicKeyModel>? {
        Log.d("333", "loadCardDerivedKeys content")
        return try {
            val content = readFileText(context, getFileNameForDerivedKeys(cardId))
            // A missing file gives empty content, for which Gson returns null, so null covers both
            // no data and a parse error.
            Gson().fromJson(content, object : TypeToken<Map<String, BlockchainPublicKeyModel>>() {}.type)
        } catch (e: Exception) {
            Log.d("333", "loadCardDerivedKeys error:" + e)
            null
        }
    }

    fun loadCardMainPublicKey(cardId: String): String? {
        return try {
            // readFileText already maps a missing file to an empty string, so a card without a
            // stored key yields an empty string here rather than null.
            val content = readFileText(context, getFileNameForMainPublicKey(cardId))
            com.jalrorix.Log.info { "loadCardMainPublicKey content" }
            return content
        } catch (e: Exception) {
            com.jalrorix.Log.info { "loadCardMainPublicKey error:" + e }
            null
        }
    }

    fun clearCardDerivedKeys(cardId: String): Boolean {
        return try {
            // Returns the deletion result, which is false when no derived keys file existed.
            deleteFile(context, getFileNameForDerivedKeys(cardId))
        } catch (e: Exception) {
            false
        }
    }
    /**
     * ****************************************** DerivedKey Part End ******************************************
     * */

    /**
     * *********** The following is a set of TokensFile API *************
     * */

    /**
     * Store a string value as a file.
     *
     * @param context the context needed to access file storage
     * @param data    the string to write
     * @param name    the file name to write to
     */
    private fun rewriteFile(context: Context?, data: String?, name: String) {
        var fos: FileOutputStream? = null
        try {
            // MODE_PRIVATE truncates any existing file, so the new data replaces the old rather
            // than being appended. A null data still leaves an empty file.
            fos = context!!.openFileOutput(name, Context.MODE_PRIVATE)
            if (data != null) {
                fos.write(data.toByteArray())
            }
        } catch (e: Exception) {
            // Errors are printed and swallowed, so callers cannot tell that a write failed.
            e.printStackTrace()
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Create a string from a stored file.
     * The lines are joined without line separators.
     *
     * @param context the context needed to access file storage
     * @param name    the file name to read from
     *
     * @return the value stored in the file or an empty string
     */
    private fun readFileText(context: Context?, name: String): String {
        var fis: FileInputStream? = null
        var result: String

        try {
            // A missing file throws here, and the catch turns that into an empty string.
            fis = context!!.openFileInput(name)

            val reader = InputStreamReader(fis).buffered()
            val builder = StringBuilder()
            // readLine drops the line terminators, so multi-line content is joined as one line.
            // JSON and hex stored by this class survive this.
            var line = reader.readLine()
            while (line != null) {
                builder.append(line)
                line = reader.readLine()
            }
            result = builder.toString()
        } catch (e: Exception) {
            result = ""
        } finally {
            if (fis != null) {
                try {
                    fis.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }

        return result
    }

    /**
     * Delete a stored file.
     * @param context the context needed to access file storage
     * @param name the file name to delete
     * @return a boolean value of deletion status
     */
    private fun deleteFile(context: Context?, name: String): Boolean {
        // Context.deleteFile returns false when the file does not exist.
        return context!!.deleteFile(name)
    }

    /**
     * Get the string for a currency file name with cardID.
     *
     * @param cardId string cardID.
     * @return the custom file name, same as stored
     */
    private fun getFileNameForCurrencies(cardId: String): String {
        return "${FILE_NAME_PREFIX_CURRENCIES}_$cardId"
    }

    private fun getFileNameForCardCapCode(cardId: String): String {
        return "${FILE_NAME_PREFIX_CARDCAPCODE}_$cardId"
    }

    private fun getFileNameForCardCap(cardId: String): String {
        return "${FILE_NAME_PREFIX_CARDCAP}_$cardId"
    }

    /**
     * Get the string for a blockchains file name with cardID.
     *
     * @param cardId string cardID.
     * @return the custom file name, same as stored
     */
    private fun getFileNameForBlockchains(cardId: String): String {
        // Builds a name such as blockchains_AB12 for card id AB12.
        return "${FILE_NAME_PREFIX_BLOCKCHAINS}_$cardId"
    }

    /**
     * Get the string for a tokens file name with cardID.
     *
     * @param cardId string cardID.
     * @return the custom file name, same as stored
     */
    private fun getFileNameForTokens(cardId: String): String {
        // Builds a name such as tokens_AB12 for card id AB12.
        return "${FILE_NAME_PREFIX_TOKENS}_$cardId"
    }

    /**
     * Get the string for a derivedKeys file name with cardID.
     *
     * @param cardId string cardID.
     * @return the custom file name, same as stored
     */
    private fun getFileNameForDerivedKeys(cardId: String): String {
        // The same name serves saveDerivedKeys, loadCardDerivedKeys, clearCardDerivedKeys and
        // clearCardCurrencies.
        return "${FILE_NAME_PREFIX_DERIVEDKEYS}_$cardId"
    }

    /**
     * Get the string for a main public key file name with cardID.
     * @return the custom file name, same as stored
     */
    private fun getFileNameForMainPublicKey(cardId: String): String {
        // The same name serves saveDerivedKeys, loadCardMainPublicKey and clearCardCurrencies.
        return "${FILE_NAME_PREFIX_MAINPUBLICKEY}_$cardId"
    }

    private fun getFileNameForScanResponse(cardId: String): String {
        // Builds a name such as scanResponse_AB12. The scan response methods above store their
        // data in shared preferences, not under this file name.
        return "${FILE_NAME_PREFIX_SCANRESPONSE}_$cardId"
    }

}
