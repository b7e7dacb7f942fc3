/*
 * Groups static one-line helpers that each pass their arguments unchanged to a single Android or
 * java.util method and return that method's result. Callers pick a helper by parameter types, and
 * where two helpers share parameter types the `m$1` name tells them apart. The helpers keep no
 * state and need no call order, so results, exceptions and threading are exactly those of the
 * wrapped call.
 */
package kotlin

import android.adservices.customaudience.CustomAudience
import android.adservices.measurement.DeletionRequest
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import android.view.accessibility.AccessibilityNodeInfo
import java.time.Duration
import java.time.Instant
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage
import java.util.concurrent.Executor
import java.util.function.BiConsumer
import java.util.function.BiFunction
import java.util.function.Consumer
import java.util.function.Supplier
import java.util.stream.IntStream

object `UByte$$ExternalSyntheticBackport0` {
	@JvmStatic
	fun m(accessibilityNodeInfo: AccessibilityNodeInfo): Duration {
		return accessibilityNodeInfo.minDurationBetweenContentChanges
	}

	@JvmStatic
	fun m(
		accessibilityNodeInfo: AccessibilityNodeInfo,
		duration: Duration
	) {
		accessibilityNodeInfo.minDurationBetweenContentChanges = duration
	}

	@JvmStatic
	fun m(
		customAudienceBuilder: CustomAudience.Builder,
		activationTime: Instant
	): CustomAudience.Builder {
		return customAudienceBuilder.setActivationTime(activationTime)
	}

	/**
	 * Takes the same parameter types as the activation-time helper, so it needs its own name; this
	 * one sets the expiration instant.
	 */
	@JvmStatic
	fun `m$1`(
		customAudienceBuilder: CustomAudience.Builder,
		expirationTime: Instant
	): CustomAudience.Builder {
		return customAudienceBuilder.setExpirationTime(expirationTime)
	}

	@JvmStatic
	fun m(
		deletionRequestBuilder: DeletionRequest.Builder,
		start: Instant
	): DeletionRequest.Builder {
		return deletionRequestBuilder.setStart(start)
	}

	@JvmStatic
	fun `m$1`(
		deletionRequestBuilder: DeletionRequest.Builder,
		end: Instant
	): DeletionRequest.Builder {
		return deletionRequestBuilder.setEnd(end)
	}

	@JvmStatic
	fun m(
		locationManager: LocationManager, provider: String,
		cancellationSignal: CancellationSignal?, executor: Executor,
		consumer: Consumer<Location?>
	) {
		// The result arrives later through consumer, run on executor; the Location may be null,
		// and a non-null cancellationSignal can cancel the request.
		locationManager.getCurrentLocation(provider, cancellationSignal, executor, consumer)
	}

	@JvmStatic
	fun <T> m(supplier: Supplier<T>): CompletableFuture<T> {
		// Runs supplier on the common ForkJoin pool, since no executor is passed.
		return CompletableFuture.supplyAsync(supplier)
	}

	@JvmStatic
	fun <T, U> m(
		future: CompletableFuture<T>,
		biFunction: BiFunction<in T, Throwable?, out U>
	): CompletableFuture<U> {
		return future.handle(biFunction)
	}

	@JvmStatic
	fun <T> m(
		future: CompletableFuture<T>,
		consumer: Consumer<in T>
	): CompletableFuture<Void?> {
		return future.thenAccept(consumer)
	}

	@JvmStatic
	fun <T> m(
		stage: CompletionStage<T>,
		consumer: BiConsumer<in T, in Throwable?>
	): CompletionStage<T> {
		return stage.whenComplete(consumer)
	}

	@JvmStatic
	fun <T, U> m(
		stage: CompletionStage<T>,
		biFunction: BiFunction<in T, Throwable?, out U>
	): CompletionStage<U> {
		return stage.handle(biFunction)
	}

	@JvmStatic
	fun m(charSequence: CharSequence): IntStream {
		return charSequence.chars()
	}

	@JvmStatic
	fun `m$1`(charSequence: CharSequence): IntStream {
		// Unlike chars(), yields whole code points, so a surrogate pair gives one value.
		return charSequence.codePoints()
	}
}
