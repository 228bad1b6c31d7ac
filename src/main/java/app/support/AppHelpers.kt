@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.opengl.Matrix
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.backup.BackupViewModel
import app.garravia.GarraViaNavViewModel
import app.garravia.GarraViaViewModel
import app.create.CreateViewModel
import app.designoptions.DesignOptionsViewModel
import app.help.HelpViewModel
import app.history.SaveListViewModel
import app.review.ReviewViewModel
import app.ui.filecolor.ChangeFileColorViewModel
import com.github.javiersantos.piracychecker.callbacks.OnErrorCallback
import com.jaychang.srv.R
import common.extension.isLandscape
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.UndeliveredElementException
import scanner.ScanPreviewRunnable
import scanner.ScannerFragment
import scanner.ScannerViewModel
import scannerresult.ScannerResultViewModel
import drabenia.DrabeNiaViewModel
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.viewmodel.GenerateViewModel
import rentatra.co.qrscanner.viewmodel.MainViewModel
import rentatra.co.qrscanner.viewmodel.SettingViewModel
import ui.ScanListViewModel
import ui.changedesigntext.GarraViaTextViewModel
import utils.Utils

/**
 * Each array below is read by position: the TypedArray from obtainStyledAttributes returns the
 * value for entry k at index k. Reordering, inserting or removing an entry shifts every later
 * index for the code that reads it.
 */
@JvmField
val visibilityAttrs: IntArray = intArrayOf(android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration)

@JvmField
val idDrawableAttrs: IntArray = intArrayOf(android.R.attr.id, android.R.attr.drawable)

@JvmField
val transitionAttrs: IntArray = intArrayOf(android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId, android.R.attr.reversible)

@JvmField
val selectableBackgroundAttrs: IntArray = intArrayOf(android.R.attr.selectableItemBackground, R.attr.selectableItemBackground)

@JvmField
val switchPreferenceSummaryAttrs: IntArray = intArrayOf(android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, rentatra.co.qrscanner.free.innovation.R.attr.disableDependentsState, rentatra.co.qrscanner.free.innovation.R.attr.summaryOff, rentatra.co.qrscanner.free.innovation.R.attr.summaryOn)

@JvmField
val dialogPreferenceAttrs: IntArray = intArrayOf(android.R.attr.dialogTitle, android.R.attr.dialogMessage, android.R.attr.dialogIcon, android.R.attr.positiveButtonText, android.R.attr.negativeButtonText, android.R.attr.dialogLayout, rentatra.co.qrscanner.free.innovation.R.attr.dialogIcon, rentatra.co.qrscanner.free.innovation.R.attr.dialogLayout, rentatra.co.qrscanner.free.innovation.R.attr.dialogMessage, rentatra.co.qrscanner.free.innovation.R.attr.dialogTitle, rentatra.co.qrscanner.free.innovation.R.attr.negativeButtonText, rentatra.co.qrscanner.free.innovation.R.attr.positiveButtonText)

@JvmField
val simpleSummaryAttrs: IntArray = intArrayOf(rentatra.co.qrscanner.free.innovation.R.attr.useSimpleSummaryProvider)

@JvmField
val listPreferenceAttrs: IntArray = intArrayOf(android.R.attr.entries, android.R.attr.entryValues, rentatra.co.qrscanner.free.innovation.R.attr.entries, rentatra.co.qrscanner.free.innovation.R.attr.entryValues, rentatra.co.qrscanner.free.innovation.R.attr.useSimpleSummaryProvider)

@JvmField
val listPreferenceEntryAttrs: IntArray = intArrayOf(android.R.attr.entries, android.R.attr.entryValues, rentatra.co.qrscanner.free.innovation.R.attr.entries, rentatra.co.qrscanner.free.innovation.R.attr.entryValues)

@JvmField
val preferenceAttrs: IntArray = intArrayOf(android.R.attr.icon, android.R.attr.persistent, android.R.attr.enabled, android.R.attr.layout, android.R.attr.title, android.R.attr.selectable, android.R.attr.key, android.R.attr.summary, android.R.attr.order, android.R.attr.widgetLayout, android.R.attr.dependency, android.R.attr.defaultValue, android.R.attr.shouldDisableView, android.R.attr.fragment, android.R.attr.singleLineTitle, android.R.attr.iconSpaceReserved, rentatra.co.qrscanner.free.innovation.R.attr.allowDividerAbove, rentatra.co.qrscanner.free.innovation.R.attr.allowDividerBelow, rentatra.co.qrscanner.free.innovation.R.attr.defaultValue, rentatra.co.qrscanner.free.innovation.R.attr.dependency, rentatra.co.qrscanner.free.innovation.R.attr.enableCopying, rentatra.co.qrscanner.free.innovation.R.attr.enabled, rentatra.co.qrscanner.free.innovation.R.attr.fragment, R.attr.icon, rentatra.co.qrscanner.free.innovation.R.attr.iconSpaceReserved, rentatra.co.qrscanner.free.innovation.R.attr.isPreferenceVisible, rentatra.co.qrscanner.free.innovation.R.attr.key, R.attr.layout, rentatra.co.qrscanner.free.innovation.R.attr.order, rentatra.co.qrscanner.free.innovation.R.attr.persistent, rentatra.co.qrscanner.free.innovation.R.attr.selectable, rentatra.co.qrscanner.free.innovation.R.attr.shouldDisableView, rentatra.co.qrscanner.free.innovation.R.attr.singleLineTitle, rentatra.co.qrscanner.free.innovation.R.attr.summary, R.attr.title, rentatra.co.qrscanner.free.innovation.R.attr.widgetLayout)

@JvmField
val preferenceCategoryAttrs: IntArray = intArrayOf(android.R.attr.layout, android.R.attr.divider, android.R.attr.dividerHeight, rentatra.co.qrscanner.free.innovation.R.attr.allowDividerAfterLastItem)

@JvmField
val preferenceGroupAttrs: IntArray = intArrayOf(android.R.attr.orderingFromXml, rentatra.co.qrscanner.free.innovation.R.attr.initialExpandedChildrenCount, rentatra.co.qrscanner.free.innovation.R.attr.orderingFromXml)

@JvmField
val maxSizeAttrs: IntArray = intArrayOf(android.R.attr.maxWidth, android.R.attr.maxHeight, com.github.appintro.R.attr.maxHeight, com.github.appintro.R.attr.maxWidth)

@JvmField
val seekBarAttrs: IntArray = intArrayOf(android.R.attr.layout, android.R.attr.max, rentatra.co.qrscanner.free.innovation.R.attr.adjustable, rentatra.co.qrscanner.free.innovation.R.attr.min, rentatra.co.qrscanner.free.innovation.R.attr.seekBarIncrement, rentatra.co.qrscanner.free.innovation.R.attr.showSeekBarValue, rentatra.co.qrscanner.free.innovation.R.attr.updatesContinuously)

@JvmField
val twoStatePreferenceAttrs: IntArray = intArrayOf(android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff, rentatra.co.qrscanner.free.innovation.R.attr.disableDependentsState, rentatra.co.qrscanner.free.innovation.R.attr.summaryOff, rentatra.co.qrscanner.free.innovation.R.attr.summaryOn, rentatra.co.qrscanner.free.innovation.R.attr.switchTextOff, rentatra.co.qrscanner.free.innovation.R.attr.switchTextOn)

@JvmField
val switchPreferenceCompatAttrs: IntArray = intArrayOf(android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff, rentatra.co.qrscanner.free.innovation.R.attr.disableDependentsState, rentatra.co.qrscanner.free.innovation.R.attr.summaryOff, rentatra.co.qrscanner.free.innovation.R.attr.summaryOn, rentatra.co.qrscanner.free.innovation.R.attr.switchTextOff, rentatra.co.qrscanner.free.innovation.R.attr.switchTextOn)

@JvmField
val emptyToken: Symbol = Symbol("EMPTY")

@JvmField
val offerSuccessToken: Symbol = Symbol("OFFER_SUCCESS")

@JvmField
val offerFailedToken: Symbol = Symbol("OFFER_FAILED")

@JvmField
val pollFailedToken: Symbol = Symbol("POLL_FAILED")

@JvmField
val enqueueFailedToken: Symbol = Symbol("ENQUEUE_FAILED")

@JvmField
val onCloseHandlerInvokedToken: Symbol = Symbol("ON_CLOSE_HANDLER_INVOKED")

/**
 * Adds the constraints of the horizontal (orientation 0) or vertical chains of this container to [system].
 * When [widgets] is given, only chains whose head is in that list are applied.
 */
fun w0.e_2.applyChainConstraints(system: u0.d_2, widgets: ArrayList<w0.d_2>?, orientation: Int) {
    // Orientation 0 reads B0/E0 and anchors 0 and 1 of S; any other value reads C0/D0 and anchors
    // 2 and 3. The begin anchor is always S[offset] and the end anchor is S[offset + 1].
    val chainsSize = if (orientation == 0) this.B0 else this.C0
    val chainsArray = if (orientation == 0) this.E0 else this.D0
    val offset = if (orientation == 0) 0 else 2
    for (chainIndex in 0 until chainsSize) {
        val chain = chainsArray[chainIndex]
        // The collecting pass runs only while q is false, and q is set right after it. Calling
        // this again reuses the counts in i, j and k instead of adding to them a second time.
        if (!chain.q) {
            // Walk the chain once to collect its visible and match-constraint widgets
            val anchorOffset = chain.l * 2
            var widget = chain.a
            var previous = widget
            var done = false
            while (!done) {
                // i counts every widget walked, including those whose j0 is 8. Only widgets with
                // another j0 value can become b, d, f, g or enter h.
                chain.i++
                widget.p0[chain.l] = null
                widget.o0[chain.l] = null
                if (widget.j0 != 8) {
                    widget.k(chain.l)
                    widget.S[anchorOffset].e()
                    widget.S[anchorOffset + 1].e()
                    widget.S[anchorOffset].e()
                    widget.S[anchorOffset + 1].e()
                    if (chain.b == null) {
                        chain.b = widget
                    }
                    chain.d = widget
                    val behaviour = widget.V[chain.l]
                    if (behaviour == 3) {
                        val matchDefault = widget.u[chain.l]
                        if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                            chain.j++
                            val weight = widget.n0[chain.l]
                            // Only positive weights add to k. A zero or negative weight still
                            // counts in j.
                            if (weight > 0.0f) {
                                chain.k += weight
                            }
                            if (widget.j0 != 8 && behaviour == 3 && (matchDefault == 0 || matchDefault == 3)) {
                                if (weight < 0.0f) {
                                    chain.n = true
                                } else {
                                    chain.o = true
                                }
                                if (chain.h == null) {
                                    chain.h = ArrayList()
                                }
                                chain.h.add(widget)
                            }
                            if (chain.f == null) {
                                chain.f = widget
                            }
                            val lastMatchWidget = chain.g
                            if (lastMatchWidget != null) {
                                lastMatchWidget.o0[chain.l] = widget
                            }
                            chain.g = widget
                        }
                    }
                }
                // previous starts equal to the head, so the first step links nothing. After that,
                // p0 links each walked widget to the next one, including widgets whose j0 is 8.
                if (previous !== widget) {
                    previous.p0[chain.l] = widget
                }
                // A neighbour counts as the next link only if its begin anchor points back at this
                // widget. A one-way connection ends the chain here.
                val nextAnchor = widget.S[anchorOffset + 1].f
                var next: w0.d_2? = null
                if (nextAnchor != null) {
                    val candidate = nextAnchor.d
                    val backAnchor = candidate.S[anchorOffset].f
                    if (backAnchor != null && backAnchor.d === widget) {
                        next = candidate
                    }
                }
                previous = widget
                if (next == null) {
                    done = true
                } else {
                    widget = next
                }
            }
            val firstVisible = chain.b
            if (firstVisible != null) {
                firstVisible.S[anchorOffset].e()
            }
            val lastVisible = chain.d
            if (lastVisible != null) {
                lastVisible.S[anchorOffset + 1].e()
            }
            // c is always the last widget walked. e is that last widget only for l == 0 with m
            // set; otherwise it is the head a. Bias and style are read from e.
            chain.c = widget
            if (chain.l == 0 && chain.m) {
                chain.e = widget
            } else {
                chain.e = chain.a
            }
            chain.p = chain.o && chain.n
        }
        chain.q = true
        // A null list applies every chain of this orientation. Otherwise only chains whose head a
        // is listed are applied, though the collecting pass above has already run for all of them.
        if (widgets == null || widgets.contains(chain.a)) {
            val first = chain.a
            val last = chain.c
            val firstVisibleWidget = chain.b
            var lastVisibleWidget = chain.d
            val head = chain.e
            var totalWeights = chain.k
            val isWrapContent = this.V[orientation] == 2
            // Style 0, 1 and 2 select spread, spread-inside and packed. Any other value skips all
            // three placement branches further down.
            val style = if (orientation == 0) head.l0 else head.m0
            val isChainSpread = style == 0
            val isChainSpreadInside = style == 1
            val isChainPacked = style == 2

            var widget = first
            var done = false
            while (!done) {
                val begin = widget.S[offset]
                // In a packed chain the first two widgets use strength 1 and every later widget
                // uses 8. Other chains use 4, or 5 for widgets that meet the isSpreadOnly test.
                var strength = if (isChainPacked) 1 else 4
                var margin = begin.e()
                val isSpreadOnly = widget.V[orientation] == 3 && widget.u[orientation] == 0
                val marginTarget = begin.f
                // On every widget except the first, the margin of the anchor it targets is added.
                // For example, a begin margin of 8 toward an end anchor with margin 4 gives 12.
                if (marginTarget != null && widget !== first) {
                    margin = marginTarget.e() + margin
                }
                if (isChainPacked && widget !== first && widget !== firstVisibleWidget) {
                    strength = 8
                }
                val beginTarget = begin.f
                if (beginTarget != null) {
                    if (widget === firstVisibleWidget) {
                        system.f(begin.i, beginTarget.i, margin, 6)
                    } else {
                        system.f(begin.i, beginTarget.i, margin, 8)
                    }
                    if (isSpreadOnly && !isChainPacked) {
                        strength = 5
                    }
                    // In a packed chain, the first visible widget with U set for this orientation
                    // is held at strength 5 instead of 1.
                    val finalStrength = if (widget === firstVisibleWidget && isChainPacked && widget.U[orientation]) 5 else strength
                    system.e(begin.i, begin.f.i, margin, finalStrength)
                }
                if (isWrapContent) {
                    if (widget.j0 != 8 && widget.V[orientation] == 3) {
                        system.f(widget.S[offset + 1].i, widget.S[offset].i, 0, 5)
                    }
                    system.f(widget.S[offset].i, this.S[offset].i, 0, 8)
                }
                val nextAnchor = widget.S[offset + 1].f
                var next: w0.d_2? = null
                if (nextAnchor != null) {
                    val candidate = nextAnchor.d
                    val backAnchor = candidate.S[offset].f
                    if (backAnchor != null && backAnchor.d === widget) {
                        next = candidate
                    }
                }
                if (next != null) {
                    widget = next
                } else {
                    done = true
                }
            }

            if (lastVisibleWidget != null) {
                if (last.S[offset + 1].f != null) {
                    val end = lastVisibleWidget.S[offset + 1]
                    if (lastVisibleWidget.V[orientation] == 3 && lastVisibleWidget.u[orientation] == 0 && !isChainPacked && end.f.d === this) {
                        system.e(end.i, end.f.i, -end.e(), 5)
                    } else if (isChainPacked) {
                        if (end.f.d === this) {
                            system.e(end.i, end.f.i, -end.e(), 4)
                        }
                    }
                    // The end of the last visible widget is always bounded by the target of the
                    // chain's last end anchor, using the negated margin. The two cases above only
                    // add a stronger equality when that target is this container.
                    system.g(end.i, last.S[offset + 1].f.i, -end.e(), 6)
                }
            }
            if (isWrapContent) {
                val end = last.S[offset + 1]
                system.f(this.S[offset + 1].i, end.i, end.e(), 8)
            }

            // Distribute the match-constraint widgets by their weights
            val matchWidgets = chain.h
            if (matchWidgets != null) {
                val count = matchWidgets.size
                if (count > 1) {
                    // When some weights are negative and none are non-negative, the total becomes
                    // the number of match widgets, so each such widget counts as weight 1.
                    if (chain.n && !chain.p) {
                        totalWeights = chain.j.toFloat()
                    }
                    var lastMatch: w0.d_2? = null
                    var lastWeight = 0.0f
                    for (matchIndex in 0 until count) {
                        val match = matchWidgets[matchIndex]
                        var weight = match.n0[orientation]
                        // With mixed signs (p true), a negative-weight widget is pinned with end
                        // equal to begin at strength 4 and left out of the ratios. Without mixed
                        // signs it is given weight 1.
                        if (weight < 0.0f) {
                            if (chain.p) {
                                system.e(match.S[offset + 1].i, match.S[offset].i, 0, 4)
                                continue
                            }
                            weight = 1.0f
                        }
                        // A zero-weight widget is held at end equal to begin at strength 8. It
                        // never becomes lastMatch, so the next widget is compared with the last
                        // weighted one.
                        if (weight == 0.0f) {
                            system.e(match.S[offset + 1].i, match.S[offset].i, 0, 8)
                        } else {
                            if (lastMatch != null) {
                                val begin = lastMatch.S[offset].i
                                val end = lastMatch.S[offset + 1].i
                                val nextBegin = match.S[offset].i
                                val nextEnd = match.S[offset + 1].i
                                val row = system.l()
                                row.b = 0.0f
                                // Each row states that the previous size equals ratio times this
                                // size, because begin - end + ratio * (nextEnd - nextBegin) = 0.
                                // The total cancels out of the ratio. For example, weights 2 and 1
                                // give a ratio of 2, so the previous widget is twice as wide.
                                // Equal weights, or a zero total, give equal sizes.
                                if (totalWeights != 0.0f && lastWeight != weight) {
                                    if (lastWeight == 0.0f) {
                                        row.d.h(begin, 1.0f)
                                        row.d.h(end, -1.0f)
                                    } else if (weight == 0.0f) {
                                        row.d.h(nextBegin, 1.0f)
                                        row.d.h(nextEnd, -1.0f)
                                    } else {
                                        val ratio = lastWeight / totalWeights / (weight / totalWeights)
                                        row.d.h(begin, 1.0f)
                                        row.d.h(end, -1.0f)
                                        row.d.h(nextEnd, ratio)
                                        row.d.h(nextBegin, -ratio)
                                    }
                                } else {
                                    row.d.h(begin, 1.0f)
                                    row.d.h(end, -1.0f)
                                    row.d.h(nextEnd, 1.0f)
                                    row.d.h(nextBegin, -1.0f)
                                }
                                system.c(row)
                            }
                            lastWeight = weight
                            lastMatch = match
                        }
                    }
                }
            }

            // A single visible widget, or any packed chain, is placed as one block between the
            // chain's outer targets. The bias comes from the head (g0 horizontally, h0
            // vertically).
            if (firstVisibleWidget != null && (firstVisibleWidget === lastVisibleWidget || isChainPacked)) {
                val begin = first.S[offset]
                var end = last.S[offset + 1]
                val beginTarget = begin.f?.i
                val endTarget = end.f?.i
                val firstBegin = firstVisibleWidget.S[offset]
                if (lastVisibleWidget != null) {
                    end = lastVisibleWidget.S[offset + 1]
                }
                if (beginTarget != null && endTarget != null) {
                    val bias = if (orientation == 0) head.g0 else head.h0
                    val beginMargin = firstBegin.e()
                    val endMargin = end.e()
                    system.b(firstBegin.i, beginTarget, beginMargin, bias, endTarget, end.i, endMargin, 7)
                }
            } else if (isChainSpread && firstVisibleWidget != null) {
                val matchCount = chain.j
                // When every walked widget was counted in j, the centering constraints use
                // strength 8 instead of 5 (or instead of 4 in the spread-inside branch).
                val applyFixedEquality = matchCount > 0 && chain.i == matchCount
                var previousVisibleWidget = firstVisibleWidget
                var current: w0.d_2? = firstVisibleWidget
                while (current != null) {
                    var next = current.p0[orientation]
                    // Widgets whose j0 is 8 are skipped through p0, so each visible widget is
                    // centered between its visible neighbours.
                    while (next != null && next.j0 == 8) {
                        next = next.p0[orientation]
                    }
                    if (next != null || current === lastVisibleWidget) {
                        val beginAnchor = current.S[offset]
                        val begin = beginAnchor.i
                        var beginTarget = beginAnchor.f?.i
                        if (previousVisibleWidget !== current) {
                            beginTarget = previousVisibleWidget.S[offset + 1].i
                        } else if (current === firstVisibleWidget) {
                            beginTarget = first.S[offset].f?.i
                        }
                        val beginMargin = beginAnchor.e()
                        var endMargin = current.S[offset + 1].e()
                        val beginNextAnchor: w0.c_2?
                        val beginNext: u0.g_2?
                        if (next != null) {
                            beginNextAnchor = next.S[offset]
                            beginNext = beginNextAnchor.i
                        } else {
                            // The last visible widget has no visible next widget, so it centers
                            // against the target of the chain's last end anchor. If that is null,
                            // the constraint is skipped.
                            beginNextAnchor = last.S[offset + 1].f
                            beginNext = beginNextAnchor?.i
                        }
                        val end = current.S[offset + 1].i
                        if (beginNextAnchor != null) {
                            endMargin += beginNextAnchor.e()
                        }
                        var startMargin = previousVisibleWidget.S[offset + 1].e() + beginMargin
                        if (begin != null && beginTarget != null && beginNext != null && end != null) {
                            if (current === firstVisibleWidget) {
                                startMargin = firstVisibleWidget.S[offset].e()
                            }
                            // A bias of 0.5 keeps the gaps on both sides of each widget equal.
                            // Repeated across the chain, this gives the even spacing.
                            system.b(begin, beginTarget, startMargin, 0.5f, beginNext, end, if (current === lastVisibleWidget) lastVisibleWidget.S[offset + 1].e() else endMargin, if (applyFixedEquality) 8 else 5)
                        }
                    }
                    if (current.j0 != 8) {
                        previousVisibleWidget = current
                    }
                    current = next
                }
            } else if (isChainSpreadInside && firstVisibleWidget != null) {
                val matchCount = chain.j
                val applyFixedEquality = matchCount > 0 && chain.i == matchCount
                var current: w0.d_2? = firstVisibleWidget
                var previousVisibleWidget = firstVisibleWidget
                while (current != null) {
                    var next = current.p0[orientation]
                    while (next != null && next.j0 == 8) {
                        next = next.p0[orientation]
                    }
                    if (current !== firstVisibleWidget && current !== lastVisibleWidget && next != null) {
                        if (next === lastVisibleWidget) {
                            next = null
                        }
                        val beginAnchor = current.S[offset]
                        val begin = beginAnchor.i
                        val beginTarget = previousVisibleWidget.S[offset + 1].i
                        val beginMargin = beginAnchor.e()
                        val endMargin = current.S[offset + 1].e()
                        val beginNextAnchor: w0.c_2?
                        val beginNext: u0.g_2?
                        val beginNextTarget: u0.g_2?
                        if (next != null) {
                            beginNextAnchor = next.S[offset]
                            beginNext = beginNextAnchor.i
                            beginNextTarget = beginNextAnchor.f?.i
                        } else {
                            beginNextAnchor = lastVisibleWidget.S[offset]
                            beginNext = beginNextAnchor?.i
                            beginNextTarget = current.S[offset + 1].i
                        }
                        val nextMargin = if (beginNextAnchor != null) beginNextAnchor.e() + endMargin else endMargin
                        val startMargin = previousVisibleWidget.S[offset + 1].e() + beginMargin
                        val strength = if (applyFixedEquality) 8 else 4
                        if (begin != null && beginTarget != null && beginNext != null && beginNextTarget != null) {
                            system.b(begin, beginTarget, startMargin, 0.5f, beginNext, beginNextTarget, nextMargin, strength)
                        }
                    }
                    if (current.j0 != 8) {
                        previousVisibleWidget = current
                    }
                    current = next
                }
                val begin = firstVisibleWidget.S[offset]
                val beginTarget = first.S[offset].f
                val end = lastVisibleWidget.S[offset + 1]
                val endTarget = last.S[offset + 1].f
                if (beginTarget != null) {
                    if (firstVisibleWidget !== lastVisibleWidget) {
                        system.e(begin.i, beginTarget.i, begin.e(), 5)
                    } else if (endTarget != null) {
                        system.b(begin.i, beginTarget.i, begin.e(), 0.5f, end.i, endTarget.i, end.e(), 5)
                    }
                }
                if (endTarget != null && firstVisibleWidget !== lastVisibleWidget) {
                    system.e(end.i, endTarget.i, -end.e(), 5)
                }
            }

            if ((isChainSpread || isChainSpreadInside) && firstVisibleWidget != null && firstVisibleWidget !== lastVisibleWidget) {
                val begin = firstVisibleWidget.S[offset]
                // A null last visible widget falls back to the first one.
                if (lastVisibleWidget == null) {
                    lastVisibleWidget = firstVisibleWidget
                }
                var end = lastVisibleWidget.S[offset + 1]
                val beginTarget = begin.f?.i
                var endTarget = end.f?.i
                if (last !== lastVisibleWidget) {
                    endTarget = last.S[offset + 1].f?.i
                }
                if (firstVisibleWidget === lastVisibleWidget) {
                    end = firstVisibleWidget.S[offset + 1]
                }
                if (beginTarget != null && endTarget != null) {
                    val beginMargin = begin.e()
                    val endMargin = lastVisibleWidget.S[offset + 1].e()
                    system.b(begin.i, beginTarget, beginMargin, 0.5f, endTarget, end.i, endMargin, 5)
                }
            }
        }
    }
}

/**
 * If the handler throws, a new exception is created when none was passed in or when the passed
 * one's cause is this same throwable. Otherwise the failure is added as suppressed to the existing
 * one, so a single exception carries every handler failure. If the handler does not throw, the
 * input is returned unchanged, null included.
 */
fun call(function1: (Any?) -> Any?, value: Any?, exception: UndeliveredElementException?): UndeliveredElementException? {
    try {
        function1(value)
    } catch (e: Throwable) {
        if (exception == null || exception.cause === e) {
            return UndeliveredElementException("Exception in undelivered element handler for $value", e)
        }
        exception.addSuppressed(e)
    }
    return exception
}

fun ScannerFragment.updateCameraPermissionViews() {
    if (ContextCompat.checkSelfPermission(QRScannerApplication.getInstance(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
        // INVISIBLE keeps the hidden layout's space, so switching between the two layouts does not
        // change measured sizes.
        binding.permissionLayout.visibility = View.INVISIBLE
        binding.scannerLayout.visibility = View.VISIBLE
    } else {
        binding.permissionLayout.visibility = View.VISIBLE
        binding.scannerLayout.visibility = View.INVISIBLE
    }
}

fun ScannerFragment.saveScannerPreview(scanRect: RectF, rect: Rect) {
    // A rect with zero width or height makes createBitmap throw. This happens before the try
    // block, so it is not caught there.
    val bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
    // The bitmap is filled with fully transparent pixels, so the file holds a blank image the size
    // of rect.
    bitmap.eraseColor(0)
    val file = File(QRScannerApplication.getInstance().cacheDir, "images")
    var bitmapUri: Uri? = null
    try {
        file.mkdirs()
        val bitmapFile = File(file, "scanner.png")
        val stream = FileOutputStream(bitmapFile)
        // PNG is lossless, and the quality value 80 is ignored for it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream)
        stream.flush()
        stream.close()
        bitmap.recycle()
        // Any failure while writing leaves bitmapUri null. The runnable is still posted and
        // receives null.
        bitmapUri = FileProvider.b(QRScannerApplication.getInstance(), bitmapFile)
    } catch (e: Exception) {
    }

    var holder = scanRect
    var scannerRect: RectF? = null
    // The frame rect is only read in portrait. It is stored and used in place of scanRect only
    // when no scanner rect has been saved yet, so later calls keep the first value.
    if (!isLandscape()) {
        val cameraRect = binding.scannerFrame
        scannerRect = RectF(cameraRect.left.toFloat(), cameraRect.top.toFloat(), cameraRect.right.toFloat(), cameraRect.bottom.toFloat())
        if (Utils.getScannerRect() == null) {
            Utils.setScannerRect(scannerRect)
            holder = scannerRect
        }
    }

    val activity = context as Activity
    // The runnable is handed to runOnUiThread, which runs it on the main thread, where the views
    // can be updated.
    activity.runOnUiThread(ScanPreviewRunnable(this, bitmapUri, holder, scannerRect))
}

/**
 * Rotate the [Matrix] around the center of the unit square by the specified [angle]
 */
fun FloatArray.rotateMatrixAroundCenter(angle: Float) {
    // The three steps compose as translate · rotate · translate-back, so points are first moved so
    // the square's center (0.5, 0.5) sits at the origin, then rotated about z, then moved back.
    // The center stays fixed. For example, 90 degrees maps (1, 0.5) to (0.5, 1). Angles are in
    // degrees, and the result is multiplied onto the matrix's existing contents rather than
    // replacing them.
    Matrix.translateM(this, 0, 0.5f, 0.5f, 0f)
    Matrix.rotateM(this, 0, angle, 0f, 0f, 1f)
    Matrix.translateM(this, 0, -0.5f, -0.5f, 0f)
}

fun AppCompatEditText.textChangesFlow(): Flow<String> = callbackFlow<String> {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // trySend never suspends, so text sent while the buffer is full is dropped. A null s
            // is sent as the string "null". No value is sent for the text already present when
            // collection starts.
            trySend(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }
    addTextChangedListener(watcher)

    // callbackFlow requires the block to end in awaitClose. Cancelling the collector runs this
    // lambda, which detaches the watcher so the view no longer refers to it.
    awaitClose { removeTextChangedListener(watcher) }
}

class AppHelpers : ViewModelProvider.Factory, OnErrorCallback {
    /**
     * The first matching branch wins. isAssignableFrom is also true when modelClass is a
     * supertype, so a request for ViewModel itself returns a SettingViewModel. Keep more specific
     * classes above their supertypes.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SettingViewModel::class.java)) {
            return SettingViewModel() as T
        } else if (modelClass.isAssignableFrom(ScannerResultViewModel::class.java)) {
            return ScannerResultViewModel() as T
        } else if (modelClass.isAssignableFrom(ScannerViewModel::class.java)) {
            return ScannerViewModel() as T
        } else if (modelClass.isAssignableFrom(SaveListViewModel::class.java)) {
            return SaveListViewModel() as T
        } else if (modelClass.isAssignableFrom(ReviewViewModel::class.java)) {
            return ReviewViewModel() as T
        } else if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
            return MainViewModel() as T
        } else if (modelClass.isAssignableFrom(CreateViewModel::class.java)) {
            return CreateViewModel() as T
        } else if (modelClass.isAssignableFrom(ChangeFileColorViewModel::class.java)) {
            return ChangeFileColorViewModel() as T
        } else if (modelClass.isAssignableFrom(GenerateViewModel::class.java)) {
            return GenerateViewModel() as T
        } else if (modelClass.isAssignableFrom(HelpViewModel::class.java)) {
            return HelpViewModel() as T
        } else if (modelClass.isAssignableFrom(ScanListViewModel::class.java)) {
            return ScanListViewModel() as T
        } else if (modelClass.isAssignableFrom(DrabeNiaViewModel::class.java)) {
            return DrabeNiaViewModel() as T
        } else if (modelClass.isAssignableFrom(BackupViewModel::class.java)) {
            return BackupViewModel() as T
        } else if (modelClass.isAssignableFrom(GarraViaViewModel::class.java)) {
            return GarraViaViewModel() as T
        } else if (modelClass.isAssignableFrom(GarraViaNavViewModel::class.java)) {
            // This and the next two view models each get a new GarraViaViewModel. It is not
            // shared with one created by the branch above or with each other.
            return GarraViaNavViewModel(GarraViaViewModel()) as T
        } else if (modelClass.isAssignableFrom(DesignOptionsViewModel::class.java)) {
            return DesignOptionsViewModel(GarraViaViewModel()) as T
        } else if (modelClass.isAssignableFrom(GarraViaTextViewModel::class.java)) {
            return GarraViaTextViewModel(GarraViaViewModel()) as T
        }
        throw IllegalArgumentException("Unknown class name")
    }

    /**
     * Creation extras are ignored, and every class is built the same way as in the plain overload.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }

    constructor(application: QRScannerApplication)

    constructor()
}

/**
 * DispatchedContinuation supplies its own description. Any other continuation gets its identity
 * hash appended, and if its toString throws, the class name is used instead.
 */
fun Continuation<*>.toDebugString(): String = when (this) {
    is DispatchedContinuation<*> -> toString()
    else -> try {
        "$this@$hexAddress"
    } catch (e: Throwable) {
        "${this::class.java.name}@$hexAddress"
    }
}

/**
 * This is the identity hash code in hexadecimal, not a memory address. It stays the same for the
 * object's lifetime but is not unique. For example, 255 gives "ff".
 */
val Any.hexAddress: String
    get() = Integer.toHexString(System.identityHashCode(this))
