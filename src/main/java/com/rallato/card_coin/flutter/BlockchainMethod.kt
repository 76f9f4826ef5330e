/*
 * Bridges Flutter's BlockchainApi calls to the card SDK and to per-blockchain wallet managers on
 * Android. Card sessions (scan, derive, create wallet, chain keys) end in a ScanResponse. That
 * response is kept in the scanResponse field and stored through the currencies repository. Later
 * calls build or fetch wallet managers from it and register them in the shared walletState. Fee,
 * send, sign and history calls only look up managers already in walletState, so a currency load,
 * wallet change or chain-key call must come first. Network and signing work runs in newly created
 * coroutine scopes, and card-session results are answered through scope.
 */
package com.rallato.card_coin.flutter

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.util.Log

import com.jalrorix.common.CompletionResult
import com.jalrorix.common.core.SyriniaSdkError
import com.jalrorix.common.extensions.ByteArrayKey
import com.jalrorix.common.extensions.toDecompressedPublicKey
import com.jalrorix.common.extensions.toHexString
import com.jalrorix.common.extensions.toMapKey
import com.jalrorix.crypto.hdWallet.DerivationPath
import com.jalrorix.crypto.hdWallet.bip32.ExtendedPublicKey
import com.jalrorix.operations.derivation.ExtendedPublicKeysMap
import com.rallato.card_coin.flutter.cardSdk.DeriveMissingBlockchains
import com.rallato.card_coin.flutter.cardSdk.ScanCardAndDerive
import com.rallato.card_coin.flutter.cardSdk.ScanCardAndDeriveChain
import com.rallato.card_coin.flutter.cardSdk.ScanCardWithCommand
import com.rallato.card_coin.flutter.extensions.derivationParams
import com.rallato.card_coin.flutter.extensions.makeWalletManagerForApp
import com.rallato.card_coin.flutter.model.ScanResponse
import com.syrinia.blockchain.blockchains.bitcoin.BitcoinWalletManager
import com.syrinia.blockchain.blockchains.ethereum.EthereumWalletManager
import com.syrinia.blockchain.common.Amount
import com.syrinia.blockchain.common.AmountType
import com.syrinia.blockchain.common.Blockchain
import com.syrinia.blockchain.common.Token
import com.syrinia.blockchain.common.TransactionData
import com.syrinia.blockchain.common.WalletManager
import com.syrinia.blockchain.common.transaction.Fee
import com.syrinia.blockchain.common.txhistory.TransactionHistoryRequest
import com.tencent.bugly.crashreport.CrashReport

import java.math.BigDecimal
import java.math.BigInteger
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The only per-instance state is the cached scanResponse. Overrides and card-session callbacks
 * both read and replace it.
 */
class BlockchainMethod : Messages.BlockchainApi {

    private val TAG = "BlockchainMethods"
    /**
     * The wallet-manager builders rely on this response, and many methods force it with !!. It
     * must first be set by initScanResponse, a successful scan, or getChainKeys, and getChainKeys
     * may set it back to null.
     */
    private var scanResponse: ScanResponse? = null

    /**
     * Returns true when the response for uuid is already cached, or when it can be loaded from the
     * repository, in which case the loaded one becomes the cached one. On false the previous
     * cached response is left as it was, so later calls keep working on the old card.
     */
    override fun initScanResponse(uuid: String): Boolean {
        //如果有了无需在init
        if (scanResponse?.uuid == uuid) {
            return true
        }
        val savedScanResponse = RallaToPlugin.currenciesRepository.getScanResponse(uuid)
        if (savedScanResponse != null) {
            scanResponse = savedScanResponse
            return true
        }
        return false
    }

    override fun isDualSim(): Boolean {
        // Throws if the plugin has no attached activity, because the context is forced non-null.
        return isDualSimInserted(getContext()!!)
    }

    override fun isVpnActive(): Boolean {
        // Any missing piece (no service, no active network, no capabilities) counts as no VPN.
        val connectivityManager = getCm() ?: return false
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    /**
     * The wallet manager is fetched or built on the calling thread before launching, so a missing
     * scanResponse throws here and not inside the coroutine. The new scope has no dispatcher, so
     * the work runs on Dispatchers.Default. The scope is not kept, so this class cannot cancel it.
     */
    override fun makeAddresses(networkId: String, isBtc: Boolean, result: Messages.Result<String>) {
        if (isBtc) {
            val bitcoinWalletManager = getBitcoinWalletManager()
            CoroutineScope(SupervisorJob()).launch {
                BlockchainMethodMakeAddressesBitcoin(bitcoinWalletManager, result)()
            }

        } else {
            // With isBtc false this is always the Ethereum testnet manager, because
            // getETHWalletManager looks up Blockchain.EthereumTestnet.
            val ethWalletManager = getETHWalletManager()
            CoroutineScope(SupervisorJob()).launch {
                BlockchainMethodMakeAddressesEthereum(ethWalletManager, result)()
            }

        }
    }

    /**
     * Uses the same manager choice as makeAddresses: Bitcoin when isBtc is true, otherwise the
     * Ethereum testnet manager. The signing itself runs in a new Default-dispatcher coroutine.
     */
    override fun signLightning(signText: String, isBtc: Boolean, result: Messages.Result<String>) {
        if (isBtc) {
            val getBitcoinWalletManager = getBitcoinWalletManager()
            CoroutineScope(SupervisorJob()).launch {
                signLightningBitcoin(getBitcoinWalletManager, signText, result)
            }
        }
        else{
            println("ssssss:$signText")
            val ethWalletManager = getETHWalletManager()
            CoroutineScope(SupervisorJob()).launch {
                signLightningEthereum(ethWalletManager, signText, result)
            }
        }
    }

    override fun validateAddress(validateMessage: Messages.ValidateAddressMessage): Boolean {
        // The id is rewritten in place when the chain is ETH in any letter case and isTest is
        // exactly "1", so the caller's message carries ETH/test afterwards. Example: blockchain
        // "eth" with isTest "1" becomes ETH/test, while isTest "true" leaves "eth" unchanged.
        if (validateMessage.blockchain.uppercase(Locale.ROOT)
                .equals("ETH") && validateMessage.isTest == "1"
        ) {
            validateMessage.blockchain = "ETH/test"
        }
        return Blockchain.fromId(validateMessage.blockchain).validateAddress(validateMessage.address)
    }

    private fun getContext(): Context? {
        // Null while the plugin has no attached activity. Callers either force the value or treat
        // null as unavailable.
        return RallaToPlugin.instance.activity?.applicationContext
    }

    private fun getCm(): ConnectivityManager? {
        // The as? cast turns a missing or unexpected service into null.
        return getContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }


    override fun scanCardWithCommand(
        sendCommandMessage: Messages.SendCommandMessage,
        flutterResult: Messages.Result<Messages.CommandResponse>
    ) {
        // When Flutter omits them, the Boolean flags default to false and the NDEF link to an
        // empty string.
        val command = sendCommandMessage.command
        val cardId = sendCommandMessage.cardId
        val checkPwd = sendCommandMessage.checkPwd ?: false
        val checkLock = sendCommandMessage.checkLock ?: false
        val ndef = sendCommandMessage.ndefLink ?: ""
        val cardNo = sendCommandMessage.cardNo
        val needRun = sendCommandMessage.needRun ?: false
        val needSysUid = sendCommandMessage.needSyscUid ?: false
        println("scanCardWithCommand_cardno:$cardNo")
        println("scanCardWithCommand_cardId:$cardId")

        println("scanCardWithCommand_needSyscUid:$needSysUid")

        // Without a command, only a plain session runs with the NDEF link and the checkLock flag.
        // The card's id, applet version and activation are returned on success.
        if (command != null) {
            // Runs the given command on the card inside a session bound to cardId and cardNo. The
            // reply is translated by scanCardResultHandler for this cardId.
            val scanCardWithCommand = ScanCardWithCommand(
                RallaToPlugin.currenciesRepository,
                command, checkPwd, checkLock, needRun
            )
            RallaToPlugin.sdk.startSessionWithRunnable(
                scanCardWithCommand,
                cardId = cardId,
                ndefLink = ndef,
                cardNo = cardNo,
                needSysUid = needSysUid,
            ) { result ->
                scanCardResultHandler(cardId, flutterResult)(result)
            }
        } else {
            RallaToPlugin.sdk.startSession(
                ndef = ndef,
                checkLock = checkLock,
                callback = scanCardSessionCallback(flutterResult),
            )
        }
    }

    /**
     * Creates a wallet on the card if needed and derives keys for the given currencies. Success
     * goes through handleScanResponse, which caches and stores the response. A user cancellation
     * sends no reply to flutterResult at all. Any other failure is reported from a coroutine on
     * scope.
     */
    override fun createWalletAndDerive(
        currencyList: List<Messages.CurrencyInfoMessage>,
        flutterResult: Messages.Result<Messages.CardMessage>
    ) {
        RallaToPlugin.sdk.startSessionWithRunnable(
            ScanCardAndDerive(
                RallaToPlugin.currenciesRepository,
                defaultCurrencies = currencyList,
            ),
            needWalletCreation = true,
        ) { result ->
            when (result) {
                is CompletionResult.Success -> {

                    handleScanResponse(result.data, flutterResult)
                }

                is CompletionResult.Failure -> {
                    if (result.error !is SyriniaSdkError.UserCancelled) {
                        scope.launch {
                            CreateWalletAndDeriveFailure(flutterResult, result)()
                        }

                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as createWalletAndDerive, but the session is bound to a given card id,
     * card number and NDEF link, and failures are reported through a different helper.
     */
    override fun scanCardAndDerive(
        currencyList: List<Messages.CurrencyInfoMessage>,
        ndefLink: String,
        cardId: String,
        cardNo: String,
        flutterResult: Messages.Result<Messages.CardMessage>
    ) {
        val scanCardAndDerive = ScanCardAndDerive(
            RallaToPlugin.currenciesRepository,
            defaultCurrencies = currencyList,
        )
        Log.d("TAG","needCreateWallet:true")
        RallaToPlugin.sdk.startSessionWithRunnable(
            scanCardAndDerive,
            needWalletCreation = true,
            cardId = cardId,
            ndefLink = ndefLink,
            cardNo=cardNo,
        ) { result ->
            when (result) {
                is CompletionResult.Success -> {
                    handleScanResponse(result.data, flutterResult)
                }

                is CompletionResult.Failure -> {
                    if (result.error !is SyriniaSdkError.UserCancelled) {
                        scope.launch {
                            BlockchainMethodScanCardAndDeriveResult(flutterResult, result)()
                        }

                    }
                }
            }
        }
    }

    /**
     * Clearing walletState first keeps managers built for a previous card from being reused with
     * the new response. The response is saved only when it carries derived keys, and then its uuid
     * must be non-null. Example: a scan with an empty derivedKeys map is cached in memory but not
     * saved, so initScanResponse cannot restore it later.
     */
    private fun handleScanResponse(
        scanResponse: ScanResponse,
        flutterResult: Messages.Result<Messages.CardMessage>
    ) {
        RallaToPlugin.walletState.clearWalletManager()
        this.scanResponse = scanResponse
        val cardMessage = Messages.CardMessage()
        // A missing uuid becomes an empty string and a missing passcode flag becomes false. Only
        // the first wallet's public key is sent.
        cardMessage.setUid(scanResponse.uuid ?: "")
        cardMessage.setIsPasswordSet(scanResponse.card.isPasscodeSet ?: false)
        cardMessage.setCurrencyList(scanResponse.currencies)
        if (scanResponse.card.wallets.isNotEmpty()) {
            cardMessage.setPublicKey(scanResponse.card.wallets.first().publicKey)
        }

        if (scanResponse.derivedKeys.isNotEmpty()) {
            RallaToPlugin.currenciesRepository.saveScanResponse(
                scanResponse.uuid!!,
                scanResponse
            )
        }
        scope.launch {
            BlockchainMethodHandleScanResponse(flutterResult, cardMessage)()
        }
    }

    override fun loadCurrencyInfoList(
        currencyList: List<Messages.CurrencyInfoMessage>,
        result: Messages.Result<Void>
    ) {
        getCurrencyListInfo(currencyList, result)
    }

    /**
     * Decides which requested currencies need new keys by network id alone. A currency whose
     * networkId already appears in the cached list counts as known, even when it is a different
     * token. Example: cached [ETH, BTC] and requested [ETH, BTC, USDT on ETH] gives nothing to
     * derive, so the list is just saved. Requested [ETH, BTC, TRX] gives [TRX] to derive. Needs a
     * cached scanResponse with a uuid.
     */
    override fun addCurrencyList(
        currencyList: List<Messages.CurrencyInfoMessage>,
        flutterResult: Messages.Result<Boolean>
    ) {
        val localCardScanResponse = scanResponse!!
        val uuid = localCardScanResponse.uuid!!
        val oldBlockchainCurrencies = localCardScanResponse.currencies
        val increaseCurrency = currencyList.filter { currencyInfo ->
            !oldBlockchainCurrencies.any { oldCurrency ->
                oldCurrency.networkId == currencyInfo.networkId
            }
        }
        //如果没有了子链，但是保存的currency需要更新
        if (increaseCurrency.isEmpty()) {
            // With nothing to derive, both the cached copy and the stored currencies are replaced
            // by the full requested list, and the call ends without a card session.
            scanResponse = localCardScanResponse.copy(
                currencies = currencyList
            )
            RallaToPlugin.currenciesRepository.saveCardCurrencies(
                uuid,
                currencyList
            )
            flutterResult.success(true)
            return
        }
        // New derivations hang off the first wallet. Its entry in derivedKeys must exist, or the
        // !! throws before any session starts.
        val wallet = localCardScanResponse.card.wallets.first()
        val walletPublicKey = wallet.publicKey.toMapKey()
        val extendedPublicKeysMap = localCardScanResponse.derivedKeys[walletPublicKey]!!
        val addCurrencyListCallback = AddCurrencyListCallback(
            extendedPublicKeysMap, flutterResult, walletPublicKey, localCardScanResponse,
            emptyList(), currencyList, uuid, wallet,
        )
        // The session derives only the missing networks. The callback was built with the existing
        // key map, the full requested list and the cached response.
        RallaToPlugin.sdk.startSessionWithRunnable(
            DeriveMissingBlockchains(
                uuid,
                increaseCurrency,
            ),
            needWalletCreation = true,
        ) { result ->
            addCurrencyListCallback(result)
            // Read after the callback has run, so the field takes whatever response the callback
            // holds at that point, on success and failure alike.
            scanResponse = addCurrencyListCallback.scanResponse
        }
    }

    /**
     * Builds or reuses one manager per blockchain in the request, attaches token currencies to it,
     * then registers the managers and starts their refreshes. A manager comes from the local list
     * first, then from walletState, then from the factory using the cached scanResponse, which
     * must be set in that last case. Example: [ETH coin, USDT with a contract on ETH, BTC] gives
     * two managers, and USDT is added as a token to the ETH one.
     */
    private fun getCurrencyListInfo(
        currencyList: List<Messages.CurrencyInfoMessage>,
        result: Messages.Result<Void>
    ) {
        val walletManagerList = mutableListOf<WalletManager>()
        currencyList.forEach { currency ->
            if (currency.networkId.uppercase(Locale.ROOT) == "ETH" && currency.isTest == 1L) {
                // Mutates the caller's message so the ETH testnet id is used from here on. isTest
                // must be exactly 1.
                currency.networkId = "ETH/test"
            }
            println("currency:${currency.contractAddress},,networkId:${currency.networkId} ")
            val blockChain = Blockchain.fromId(currency.networkId)
            var findWalletManager = walletManagerList.firstOrNull { element ->
                element.wallet.blockchain == blockChain
            }
            if (findWalletManager == null) {
                findWalletManager =
                    RallaToPlugin.walletState.getWalletManager(blockChain) ?: run {
                        //初始化
                        Log.d("TAG", "scanResponse:" + scanResponse)
                        RallaToPlugin.tapWalletManager.walletManagerFactory.makeWalletManagerForApp(
                            scanResponse = scanResponse!!,
                            blockchain = blockChain,
                            derivationParams = scanResponse!!.card.derivationParams(null)
                        )
                    }
                println("findWalletManager:" + findWalletManager)
                // A null from the factory is skipped, so that currency gets no manager and its
                // tokens are dropped too.
                findWalletManager?.let { it ->
                    walletManagerList.add(it)
                }
            }
            // Only entries with a non-empty contract address are tokens. For them decimalCount
            // must be present or the !! throws, and the decimals are narrowed from Long to Int.
            if (!currency.contractAddress.isNullOrEmpty()) {
                val token = Token(
                    name = currency.name,
                    symbol = currency.symbol,
                    contractAddress = currency.contractAddress!!,
                    decimals = currency.decimalCount!!.toInt(),
                    id = currency.id,
                )
                println("TAGWalletManagers:" + walletManagerList.toString() +",currency.toekn:${currency.id},address:" + currency.contractAddress)
                findWalletManager?.let { manager ->
                    manager.addToken(token)
                }
            }
        }
        println("TAGWalletManagers:" + walletManagerList.toString())
        // Managers that were already in walletState are handed back to addWalletManagers together
        // with the new ones.
        RallaToPlugin.walletState.addWalletManagers(walletManagerList)
        println("currencyList:" + currencyList.size + ",walletManagers:" + walletManagerList.size)
        // Each chain refreshes in its own coroutine on Dispatchers.Default. One chain failing is
        // published with its error and does not stop the others. The call is answered once the
        // refreshes are started; the balances follow through updateCurrencyInfo.
        walletManagerList.forEach { manager ->
            CoroutineScope(SupervisorJob()).launch(Dispatchers.Default) {
                updateCurrencyListInfo(manager, currencyList)
            }
        }
        // Void's one value, null, given as a Java value: Messages marks success's argument non-null.
        result.success(Void::class.java.cast(null))
    }


    /**
     * Describes a native coin. The id and networkId are both the blockchain id, the symbol is the
     * blockchain's currency code, and the icon is left empty.
     */
    internal fun buildBlockchainCurrencyInfo(
        blockchain: Blockchain,
        networkIcon: String,
        blockAddress: String,
        amount: String? = null,
        publicKey: ByteArray? = null,
        chainCode: ByteArray? = null,
    ): Messages.CurrencyInfoMessage {
        val blockchainCurrency = Messages.CurrencyInfoMessage.Builder()
        blockchainCurrency.setId(blockchain.id)
        blockchainCurrency.setIcon("")
        blockchainCurrency.setName(blockchain.name)
        blockchainCurrency.setSymbol(blockchain.currency)
        blockchainCurrency.setNetworkId(blockchain.id)
        blockchainCurrency.setNetworkIcon(networkIcon)
        blockchainCurrency.setAmount(amount)
        blockchainCurrency.setAddress(blockAddress)
        blockchainCurrency.setChainCode(chainCode)
        blockchainCurrency.setPublicKey(publicKey)
        return blockchainCurrency.build()
    }

    /**
     * Describes a token on the given blockchain. The id comes from the token and must be non-null,
     * while networkId stays the blockchain id, so a token shares networkId with its native coin.
     * isTest is set only on token entries.
     */
    fun buildTokenCurrencyInfo(
        blockchain: Blockchain,
        token: Token,
        tokenIcon: String,
        networkIcon: String,
        blockAddress: String,
        amount: String? = null,
        publicKey: ByteArray? = null,
        chainCode: ByteArray? = null,
        isTest: Long? = null,
    ): Messages.CurrencyInfoMessage {
        val tokenCurrency = Messages.CurrencyInfoMessage.Builder()
        tokenCurrency.setId(token.id!!)
        tokenCurrency.setIcon(tokenIcon)
        tokenCurrency.setName(token.name)
        tokenCurrency.setSymbol(token.symbol)
        tokenCurrency.setNetworkId(blockchain.id)
        tokenCurrency.setNetworkIcon(networkIcon)
        tokenCurrency.setAmount(amount)
        tokenCurrency.setAddress(blockAddress)
        tokenCurrency.setPublicKey(publicKey)
        tokenCurrency.setChainCode(chainCode)
        tokenCurrency.setIsTest(isTest)
        return tokenCurrency.build()
    }

    /**
     * Uses only a manager already registered in walletState, and answers with an error at once if
     * there is none. sumToSend is parsed on the calling thread, so malformed text throws here
     * instead of reaching result.error.
     */
    override fun getFee(
        feeMessage: Messages.FeeMessage,
        result: Messages.Result<MutableList<Messages.FeeResponse>>
    ) {
        val walletState = RallaToPlugin.walletState
        if (feeMessage.blockchain.uppercase(Locale.ROOT) == "ETH" && feeMessage.isTest == "1") {
            feeMessage.blockchain = "ETH/test"
        }
        val walletManager =
            walletState.getWalletManager(Blockchain.fromId(feeMessage.blockchain))
        if (walletManager != null) {
            val sumToSend = BigDecimal(feeMessage.sumToSend)
            // currencyType must be exactly "blockchain" to use the coin amount. Any other value
            // takes the token path, which looks the token up by symbol and throws when the token
            // or its amount is missing.
            val amountToSend = if (feeMessage.currencyType == "blockchain") {
                Amount(
                    walletManager.wallet.amounts[AmountType.Coin]!!, sumToSend
                )
            } else {
                //search token
                val token =
                    walletManager.cardTokens.firstOrNull { token -> token.symbol == feeMessage.symbol }
                val cardTokenAmount =
                    walletManager.wallet.getTokenAmount(token!!)!!
                Amount(cardTokenAmount, sumToSend)
            }
            CoroutineScope(SupervisorJob()).launch {
                fetchFee(
                    walletManager,
                    amountToSend,
                    feeMessage,
                    result
                )
            }
        } else {
            result.error(Throwable("Blockchain WalletManger haven't init"))
        }
    }

    /**
     * Does the same lookup and ETH/test rewrite as getFee. For the native coin the amount sent is
     * sumToSend minus fee, so sumToSend is the total leaving the wallet: sumToSend 1.0 with fee
     * 0.01 sends 0.99. For tokens the full sumToSend is sent, and the fee is paid separately in
     * the coin.
     */
    override fun sendTransaction(
        sendMessage: Messages.SendMessage,
        result: Messages.Result<Messages.SendTransactionResponse>
    ) {
        val walletState = RallaToPlugin.walletState
        if (sendMessage.blockchainId.uppercase(Locale.ROOT) == "ETH" && sendMessage.isTest == "1") {
            sendMessage.blockchainId = "ETH/test"
        }
        val blockChain = Blockchain.fromId(sendMessage.blockchainId)
        val walletManager = walletState.getWalletManager(blockChain)
        if (walletManager != null) {
            val transactionAmount = if (sendMessage.currencyType == "token") {
                //search token
                walletManager.cardTokens.firstOrNull {
                    it.symbol == sendMessage.symbol
                }!!.let { token ->
                    val tokenAmount = walletManager.wallet.getTokenAmount(token)!!
                    tokenAmount.copy(value = BigDecimal(sendMessage.sumToSend))
                }
            } else {
                walletManager.wallet.amounts[AmountType.Coin]!!.copy(value = BigDecimal(sendMessage.sumToSend).subtract(
                    BigDecimal(sendMessage.fee)
                ))
            }
            // Builds an Ethereum-style fee with gas numbers for mainnet Ethereum in every case,
            // and for the testnet only with tokens; gasLimit and gasPrice must then be present as
            // integer strings. Every other case, testnet coin sends included, uses a common fee
            // made of the amount alone.
            val fee = if (blockChain == Blockchain.Ethereum || (blockChain == Blockchain.EthereumTestnet && sendMessage.currencyType == "token")) {
                Fee.Ethereum(
                    walletManager.wallet.amounts[AmountType.Coin]!!.copy(
                        value = BigDecimal(
                            sendMessage.fee
                        )
                    ),
                    BigInteger(sendMessage.gasLimit!!),
                    BigInteger(sendMessage.gasPrice!!),
                )
            } else {
                Fee.Common(
                    walletManager.wallet.amounts[AmountType.Coin]!!.copy(value = BigDecimal(sendMessage.fee))
                )
            }

            println("walletManager.wallet.address:" + walletManager.wallet.address)
            // Sends from the manager's own wallet address to receiverAddress.
            val transactionData =
                TransactionData(
                    transactionAmount,
                    fee,
                    walletManager.wallet.address,
                    sendMessage.receiverAddress
                )

            CoroutineScope(SupervisorJob()).launch {
                sendTransactionCoroutine(
                    walletManager,
                    transactionData,
                    result
                )
            }
        } else {
            result.error(Throwable("Blockchain WalletManger haven't init"))
        }
    }

    /**
     * Prefers the registered Bitcoin manager. Otherwise it builds one from the cached scanResponse
     * without registering it, so each call builds a new one until a manager is registered. The
     * cast throws if the registered manager is of another type.
     */
    private fun getBitcoinWalletManager(): BitcoinWalletManager {
        val bitcoinWalletManager = RallaToPlugin.walletState.getWalletManager(Blockchain.Bitcoin) ?: run {
            RallaToPlugin.tapWalletManager.walletManagerFactory.makeWalletManagerForApp(
                scanResponse = scanResponse!!,
                blockchain = Blockchain.Bitcoin,
                derivationParams = scanResponse!!.card.derivationParams(null)
            )
        }
        println("bitcoinWalletManager")
        return bitcoinWalletManager as BitcoinWalletManager
    }

    /**
     * Works like getBitcoinWalletManager but for Blockchain.EthereumTestnet, so a manager
     * registered only for mainnet Ethereum is not found here.
     */
    private fun getETHWalletManager(): EthereumWalletManager {
        val ethWalletManager = RallaToPlugin.walletState.getWalletManager(Blockchain.EthereumTestnet)
            ?: run {
                RallaToPlugin.tapWalletManager.walletManagerFactory.makeWalletManagerForApp(
                    scanResponse = scanResponse!!,
                    blockchain = Blockchain.EthereumTestnet,
                    derivationParams = scanResponse!!.card.derivationParams(null)
                )
            }
        println("getETHWalletManager")
        return ethWalletManager as EthereumWalletManager
    }

    /**
     * Rebuilds a derived-key map from the hex data stored for cardId. All stored paths go under
     * one key, the card's stored main public key, which must exist whenever any derived keys
     * exist. With no stored keys the map is empty. The LinkedHashMap keeps the paths in the order
     * the stored map yields them.
     */
    private fun getBlockchainLinkedHashMap(cardId: String): LinkedHashMap<ByteArrayKey, ExtendedPublicKeysMap> {
        val mapPublicKey =
            RallaToPlugin.currenciesRepository.loadCardDerivedKeys(cardId)
        val walletMainKey =
            RallaToPlugin.currenciesRepository.loadCardMainPublicKey(cardId)
        val linkedHashMapOfExtended =
            LinkedHashMap<ByteArrayKey, ExtendedPublicKeysMap>()
        mapPublicKey?.let {
            val linkedHashMapOfDerivation = LinkedHashMap<DerivationPath, ExtendedPublicKey>()
            val walletMapKey = hexStringToByteArray(walletMainKey!!).toMapKey()
            for ((key, value) in it) {
                val derivationPath = DerivationPath(key)
                val extendedPublicKey = ExtendedPublicKey(
                    hexStringToByteArray(value.publicKey),
                    hexStringToByteArray(value.chainCode),
                    value.depth,
                    hexStringToByteArray(value.parentFingerprint),
                    value.childNumber
                )
                // 将 derivationPath 和 extendedPublicKey 存储到 LinkedHashMap 中
                linkedHashMapOfDerivation[derivationPath] = extendedPublicKey
            }
            //最外层的加密需要读取本地存储的walletKey
            linkedHashMapOfExtended[walletMapKey] = ExtendedPublicKeysMap(
                linkedHashMapOfDerivation
            )
        }
        return linkedHashMapOfExtended
    }

    /**
     * Decodes two hex digits per byte, high nibble first, and ignores an odd trailing character.
     * Each character must be a hex digit, since Character.digit gives -1 for anything else.
     * Example: "0aff" gives 0x0a, then 15 shl 4 or 15 = 255, stored as byte -1. "abc" gives only
     * 0xab.
     */
    private fun hexStringToByteArray(hexString: String): ByteArray {
        val length = hexString.length / 2
        val bytes = ByteArray(length)
        for (i in 0 until length) {
            val index = i * 2
            val high = Character.digit(hexString[index], 16) shl 4
            bytes[i] = (Character.digit(hexString[index + 1], 16) or high).toByte()
        }
        return bytes
    }

    /**
     * True only for more than one active subscription; a null list or a single SIM gives false.
     * The plain cast throws if the service is missing.
     */
    fun isDualSimInserted(context: Context): Boolean {
        val subscriptionManager =
            context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        val activeSubscriptionInfoList: List<SubscriptionInfo>? =
            subscriptionManager.activeSubscriptionInfoList
        if (activeSubscriptionInfoList != null && activeSubscriptionInfoList.size > 1) {
            return true
        }
        return false
    }

    /**
     * Replaces all registered managers with ones built from cardId's stored keys for the given
     * currencies. Needs a cached scanResponse, whose card data is kept while its derived keys,
     * uuid and currencies are swapped for cardId's. Unlike getCurrencyListInfo, it starts no
     * balance refresh and always answers true, even when some managers could not be built.
     */
    override fun changeWallet(
        cardId: String,
        currencyList: List<Messages.CurrencyInfoMessage>,
        result: Messages.Result<Boolean>
    ) {
        val walletManagerList = mutableListOf<WalletManager>()
        RallaToPlugin.walletState.clearWalletManager()
        //初始化前先清空所有
        currencyList.forEach { currency ->
            if (currency.networkId.uppercase(Locale.ROOT) == "ETH" && currency.isTest == 1L) {
                currency.networkId = "ETH/test"
            }
            val blockChain = Blockchain.fromId(currency.networkId)
            var findWalletManager = walletManagerList.firstOrNull { element ->
                element.wallet.blockchain == blockChain
            }
            if (findWalletManager == null) {
                // Runs for each new blockchain, so the copied response is in place before the
                // first manager is built.
                val linkedHashMapOfExtended = getBlockchainLinkedHashMap(cardId)
                scanResponse = scanResponse!!.copy(
                    derivedKeys = linkedHashMapOfExtended,
                    uuid = cardId,
                    currencies = currencyList
                )
                findWalletManager = RallaToPlugin.tapWalletManager.walletManagerFactory.makeWalletManagerForApp(
                    scanResponse = scanResponse!!,
                    blockchain = blockChain,
                    derivationParams = scanResponse!!.card.derivationParams(null)
                )
                // A failed build is only logged, and later tokens for that network are then
                // dropped.
                findWalletManager?.let { manager ->
                    walletManagerList.add(manager)
                } ?: let {
                    Log.e(
                        "changeWallet",
                        "changeWallet_curreny:${currency.networkId},"
                    )
                }
            }
            //token
            if (!currency.contractAddress.isNullOrEmpty()) {
                val token = Token(
                    name = currency.name,
                    symbol = currency.symbol,
                    contractAddress = currency.contractAddress!!,
                    decimals = currency.decimalCount!!.toInt(),
                    id = currency.id,
                )
                findWalletManager?.let { manager ->
                    manager.addToken(token)
                }
            }
        }
        RallaToPlugin.walletState.addWalletManagers(walletManagerList)
        result.success(true)
    }

    /**
     * Builds fresh managers from cardScanResponse, ignoring walletState, and returns one chain key
     * per requested entry. A blockchain listed twice reuses its manager but yields two keys. Each
     * wallet needs an HD-derived public key, or the !! throws. Afterwards walletState holds
     * exactly these managers.
     */
    private fun generateChainKeys(
        blockchains: List<Blockchain>,
        cardScanResponse: ScanResponse
    ): List<Messages.ChainKeyMessage> {
        val walletManagerList = mutableListOf<WalletManager>()
        val chainKeyList = mutableListOf<Messages.ChainKeyMessage>()
        blockchains.forEach { blockchainEntity ->
            var findWalletManager = walletManagerList.firstOrNull { element ->
                element.wallet.blockchain == blockchainEntity
            }
            if (findWalletManager == null) {
                findWalletManager = RallaToPlugin.tapWalletManager.walletManagerFactory.makeWalletManagerForApp(
                    scanResponse = cardScanResponse,
                    blockchain = blockchainEntity,
                    derivationParams = cardScanResponse.card.derivationParams(null)
                )
                findWalletManager?.let { manager ->
                    walletManagerList.add(manager)
                }
            }
            // Throws when the factory returned null for this blockchain.
            val walletManager = findWalletManager!!
            val derivationType = walletManager.wallet.publicKey.derivationType
            val publicKeyHex = derivationType?.hdKey?.extendedPublicKey?.publicKey?.toHexString()!!
            val address = walletManager.wallet.address.lowercase(Locale.ROOT)
            val chainId = walletManager.wallet.blockchain.chainId
            // Positional list read by ChainKeyMessage.fromList. The public key hex fills two
            // slots, and the address is lowercased.
            val finalChainKey = arrayListOf<Any?>(
                blockchainEntity.id,
                chainId,
                publicKeyHex,
                publicKeyHex,
                address
            )
            val chainKey = Messages.ChainKeyMessage.fromList(finalChainKey)
            chainKeyList.add(chainKey)
        }
        //将现有的钱包全部替换掉
        RallaToPlugin.walletState.clearWalletManager()
        RallaToPlugin.walletState.addWalletManagers(walletManagerList)
        return chainKeyList
    }

    /**
     * Derives keys for the given chains on the card. On success the new managers replace
     * walletState, and the response is stored under "dapp_" plus its uuid. That slot is separate
     * from the plain uuid used by handleScanResponse, and getChainKeys reads it back. This path
     * does not set the cached scanResponse field.
     */
    override fun createChainKeys(
        blockchains: List<String>,
        flutterResult: Messages.Result<Messages.ChainKeyInfo>
    ) {
        val chains = blockchains.map { blockchain -> Blockchain.fromId(blockchain) }
        RallaToPlugin.sdk.startSessionWithRunnable(
            ScanCardAndDeriveChain(chains),
            needWalletCreation = true
        ) { result ->
            when (result) {
                is CompletionResult.Success -> {
                    val chainKeys = generateChainKeys(chains, result.data)
                    // uuid is forced only after generateChainKeys has replaced walletState, so a
                    // null uuid throws with the managers already swapped.
                    val cardUUId = result.data.uuid
                    RallaToPlugin.currenciesRepository.saveScanResponse(
                        "dapp_${cardUUId!!}",
                        result.data,
                    )
                    scope.launch {
                        CreateChainKeysSuccess(cardUUId, chainKeys, flutterResult)()
                    }

                }

                is CompletionResult.Failure -> {
                    if (result.error !is SyriniaSdkError.UserCancelled) {
                        scope.launch {
                            CreateChainKeysFailure(flutterResult, result)()
                        }

                    }
                }
            }
        }
    }

    override fun getChainKeys(
        cardId: String,
        blockchains: List<String>,
        result: Messages.Result<List<Messages.ChainKeyMessage>>
    ) {
        // Loads from the dapp_ slot and assigns the result to the cached field even when nothing
        // is stored, which leaves scanResponse null for later calls; an empty list is answered in
        // that case. Otherwise walletState is replaced as in createChainKeys.
        scanResponse = RallaToPlugin.currenciesRepository.getScanResponse("dapp_$cardId")

        if (scanResponse != null) {
            val chains = blockchains.map { blockchain -> Blockchain.fromId(blockchain) }
            result.success(
                generateChainKeys(
                    chains,
                    scanResponse!!
                )
            )
        } else {
            result.success(
                mutableListOf()
            )
        }
    }

    /**
     * Uses only managers in walletState. The cast sits inside the try, so a non-Ethereum manager
     * and any exception from signing are both answered through result.error on the main thread,
     * carrying only the message.
     */
    override fun signTransaction(
        blockchainId: String,
        text: String,
        chainId: Long?,
        result: Messages.Result<String>
    ) {
        val blockchainEntity = Blockchain.fromId(blockchainId)
        val findWalletManager =
            RallaToPlugin.walletState.getWalletManager(blockchainEntity)
        findWalletManager?.let { manager ->
            CoroutineScope(SupervisorJob()).launch {
                try {
                    val walletManager = manager as EthereumWalletManager
                    signTransaction(walletManager, text, chainId, result)
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) { result.error(Throwable(e.message)) }
                }
            }
        } ?: result.error(Throwable("Blockchain WalletManger haven't init"))
    }


    override fun signText(
        blockchainId: String,
        text: String,
        chainId: Long?,
        result: Messages.Result<String>
    ) {
        //返回一个签名结果
        val blockchainEntity = Blockchain.fromId(blockchainId)
        // Uses the same lookup and error path as signTransaction.
        val findWalletManager =
            RallaToPlugin.walletState.getWalletManager(blockchainEntity)
        findWalletManager?.let { manager ->
            CoroutineScope(SupervisorJob()).launch {
                try {
                    // A manager of any other type throws here, and the catch reports it.
                    val walletManager = manager as EthereumWalletManager
                    signText(walletManager, text, chainId, result)
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) { result.error(Throwable(e.message)) }
                }
            }
        } ?: result.error(Throwable("Blockchain WalletManger haven't init"))
    }

    override fun generateKey(result: Messages.Result<String>) {
        TODO("Not yet implemented")
    }

    override fun signChallenge(challenge: String, result: Messages.Result<String>) {
        TODO("Not yet implemented")
    }

    //for btc sdk
    override fun getBitcoinPublicKey(): String {
        // Returns the hex of the uncompressed form of the Bitcoin manager's HD public key, and
        // throws when the wallet has no HD key.
        val derivationType =  getBitcoinWalletManager().wallet.publicKey.derivationType
        return derivationType?.hdKey?.extendedPublicKey?.publicKey?.toDecompressedPublicKey()?.toHexString()!!
    }

    //获取以太坊的公钥
    override fun getEthPublicKey(): String {
        // Reads the Ethereum testnet manager, building one from the cached response if none is
        // registered.
        val wallet = getETHWalletManager().wallet
        Log.d("TAG","seedKey:" + wallet.publicKey.seedKey.toHexString())
        val derivationType = wallet.publicKey.derivationType
        // Exports the key the same uncompressed way as getBitcoinPublicKey.
        return derivationType?.hdKey?.extendedPublicKey?.publicKey?.toDecompressedPublicKey()?.toHexString()!!

    }

    /**
     * Binds the whole process to the active network, so later sockets use it, unless a VPN is the
     * active transport; then the binding is left as it was. Does nothing without a connectivity
     * service, and only logs when no network is active.
     */
    override fun bindNetwork() {
        val connectivityManager = getCm() ?: return
        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork == null) {
            Log.w(TAG,"No active network")
        }
        else{
            val activeCapabilities =  connectivityManager.getNetworkCapabilities(activeNetwork)

            if (activeCapabilities != null && activeCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                Log.d(TAG,"VPN active, network bound to VPN")
                return
            }

            connectivityManager.bindProcessToNetwork(activeNetwork)
            Log.d(TAG,"Bound process to network: $activeNetwork")
        }

    }
    /**
     * Result receiver that only logs the outcome, for calls whose reply needs no further handling.
     */
    class EmptyResult : Messages.Result<Void>{

        private val TAG = "EmptyResult"
        override fun success(result: Void) {
            Log.d(TAG,"update success")
        }

        override fun error(error: Throwable) {
            Log.d(TAG,"update failed : $error")
        }

    }


    override fun resetNfcReaderMode() {
        RallaToPlugin.sdk.resetNfcMode()
    }

    override fun clearLocalCurrency(cardId: String, coinIds: List<String>) {
        // An empty id list clears every stored currency for the card; otherwise only the listed
        // ids are removed.
        if (coinIds.isNotEmpty()) {
            RallaToPlugin.currenciesRepository.removeCurrencies(cardId, coinIds)
        } else {
            RallaToPlugin.currenciesRepository.clearCardCurrencies(cardId)
        }
    }

    override fun loadTransactionHistoryList(
        request: Messages.TransactionHistoryRequest,
        result: Messages.Result<List<Messages.TransactionsHistory>>
    ) {
        val walletState =
            RallaToPlugin.walletState
        // The manager may be null and is passed on as such. The network id is used as given, with
        // no ETH/test rewrite.
        val walletManager =
            walletState.getWalletManager(Blockchain.fromId(request.currencyInfo.networkId))
        // A missing address becomes an empty string, and page must be present. A non-empty
        // contract address selects contract history; anything else selects coin history.
        val historyRequest = TransactionHistoryRequest(
            walletAddress = request.currencyInfo.address ?: "",
            page = TransactionHistoryRequest.Page(request.page!!.toInt()),
            filterType = if ((request.currencyInfo.contractAddress
                    ?: "") != ""
            ) TransactionHistoryRequest.FilterType.Contract(request.currencyInfo.contractAddress!!) else TransactionHistoryRequest.FilterType.Coin
        )
        CoroutineScope(SupervisorJob()).launch {
            BlockchainMethodLoadTransactionHistoryList(walletManager, historyRequest, result, request)()
        }
    }

    override fun postCatchedException(error: String, result: Messages.Result<Void>) {
        // Wraps the text in a Throwable for the crash-report service, then answers with null in
        // the same way as getCurrencyListInfo.
        CrashReport.postCatchedException(Throwable(error))
        Log.d(TAG, "postCatchedException success:$error")
        result.success(Void::class.java.cast(null))
    }
}
