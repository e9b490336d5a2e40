/*
 * Builds the list of other apps shown on a promotion screen and picks that list from an app name
 * passed in through the fragment arguments. newInstance stores the name under "appname".
 * onCreateView inflates the binding, reads the name back and calls loadModels, which needs the
 * binding to exist already. loadModels runs one build function per name. Each build function calls
 * the model creators in display order and passes true to the first entry of each section, so only
 * that entry carries a header string. The finished list goes to MoreAppsAdapter on a vertical
 * RecyclerView.
 */
package app.promo

import app.adapters.MoreAppsAdapter
import databinding.MoreAppsBinding
import com.valrevio.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.commoncodelibrary.model.MoreAppsModel

/**
 * Keeps no state beyond the view binding, the chosen name and the built list, and all three are
 * set again each time the view is created.
 */
class MoreAppsFragment: Fragment() {
    private lateinit var binding: MoreAppsBinding
    /**
     * Created fresh by every loadModels call and then handed to the adapter, so it must hold the
     * full list before the adapter is set.
     */
    private lateinit var models: MutableList<MoreAppsModel>
    /**
     * onCreateView replaces this default before loadModels reads it, and the value decides which
     * build function runs.
     */
    private var packageName = "com.call_for_help"

    companion object {
        /**
         * The key written here must match the one onCreateView reads, or the screen falls through
         * to an empty list.
         */
        fun newInstance(appName: String): MoreAppsFragment {
            val fragment = MoreAppsFragment()
            val args = Bundle()
            args.putString("appname", appName)
            fragment.arguments = args
            return fragment
        }
    }

    // Only the first entry of a list gets a header; the others get the literal "null"
    private fun titleIfOnTop(onTop: Boolean): String {
        return if (onTop) requireContext().getString(R.string.packageAppsHeader) else "null"
    }

    /**
     * Type-1 entry: the fifth argument is the same package name that loadModels switches on, the
     * sixth is the entry type and the seventh the video address. Every creator reads resources
     * through the fragment, so each throws IllegalStateException if it is called while the
     * fragment is not attached.
     */
    private fun createCallForHelpModel(onTop: Boolean = false): MoreAppsModel {
        return MoreAppsModel(
            titleIfOnTop(onTop),
            requireContext().getString(R.string.callForHelpName),
            R.drawable.callForHelpIcon,
            requireContext().getString(R.string.callForHelpDescription),
            "com.call_for_help",
            1,
            "https://www.deskshare.com/tutorials/cfh/CallForHelp.mp4"
        )
    }

    /**
     * The video file name comes from a string resource, so resource qualifiers such as locale can
     * give it a different name.
     */
    private fun createMedicalReminderModel(onTop: Boolean = false): MoreAppsModel {
        return MoreAppsModel(
            titleIfOnTop(onTop),
            requireContext().getString(R.string.medicalReminderName),
            R.drawable.medicalReminderIcon,
            requireContext().getString(R.string.medicalReminderDescription),
            "com.medical_reminder",
            1,
            "https://www.deskshare.com/tutorials/mr/" +
                    "${requireActivity().getString(R.string.medicalReminderVideoName)}.mp4"
        )
    }

    private fun createScreencastModel(onTop: Boolean = false): MoreAppsModel {
        return MoreAppsModel(
            titleIfOnTop(onTop),
            requireContext().getString(R.string.screencastName),
            R.drawable.screencastIcon,
            requireContext().getString(R.string.screencastDescription),
            "com.screencast",
            1,
            "https://www.deskshare.com/tutorials/sc/" +
                    "${resources.getString(R.string.screencastVideoName)}.mp4"
        )
    }

    private fun createIpCameraMonitorModel(onTop: Boolean = false): MoreAppsModel {
        return MoreAppsModel(
            titleIfOnTop(onTop),
            requireContext().getString(R.string.ipCameraMonitorName),
            R.drawable.ipCameraMonitorIcon,
            requireContext().getString(R.string.ipCameraMonitorDescription),
            "com.ip_camera_monitor",
            1,
            "https://www.deskshare.com/tutorials/IPCM/" +
                    "${getString(R.string.ipCameraMonitorVideoName)}.mp4"
        )
    }

    /**
     * The resource text sits between a fixed prefix and the .mp4 suffix, so it must hold only the
     * part of the file name that varies.
     */
    private fun createPcToMobileModel(onTop: Boolean = false): MoreAppsModel {
        return MoreAppsModel(
            titleIfOnTop(onTop),
            requireContext().getString(R.string.pcToMobileName),
            R.drawable.pcToMobileIcon,
            requireContext().getString(R.string.pcToMobileDescription),
            "deskshare.com.pctomobiletransfer",
            1,
            "https://www.deskshare.com/tutorials/pctm/pctm-" +
                    requireActivity().getString(R.string.pcToMobileVideoName) +
                    ".mp4"
        )
    }

    private fun createIpPhoneCameraModel(onTop: Boolean = false): MoreAppsModel {
        return MoreAppsModel(
            titleIfOnTop(onTop),
            requireContext().getString(R.string.ipPhoneCameraName),
            R.drawable.ipPhoneCameraIcon,
            requireContext().getString(R.string.ipPhoneCameraDescription),
            "com.ipphonecamera",
            1,
            "https://www.deskshare.com/Tutorials/IPPC/IPPC_en.mp4"
        )
    }

    private fun createSeniorSafetyModel(onTop: Boolean = false): MoreAppsModel {
        return MoreAppsModel(
            titleIfOnTop(onTop),
            requireContext().getString(R.string.seniorSafetyName),
            R.drawable.seniorSafetyIcon,
            requireContext().getString(R.string.seniorSafetyDescription),
            "com.senior_safety_phone",
            1,
            "https://www.deskshare.com/tutorials/SSP/" +
                    "${requireActivity().getString(R.string.seniorSafetyVideoName)}.mp4"
        )
    }

    /**
     * Type-3 entries put a requirement string where type-1 entries put a package name. They head a
     * section through otherAppsHeaderIfOnTop, which uses the other-apps header.
     */
    private fun createMsrModel(onTop: Boolean = false): MoreAppsModel {
        return MoreAppsModel(
            otherAppsHeaderIfOnTop(onTop),
            requireContext().getString(R.string.msrName),
            R.drawable.msrIcon,
            requireContext().getString(R.string.msrDescription),
            requireActivity().getString(R.string.msrRequirement),
            3,
            "https://www.deskshare.com/tutorials/msr/msr_tut.mp4"
        )
    }

    private fun createSmpModel(onTop: Boolean = false): MoreAppsModel {
        return MoreAppsModel(
            otherAppsHeaderIfOnTop(onTop),
            requireContext().getString(R.string.smpName),
            R.drawable.smpIcon,
            requireContext().getString(R.string.smpDescription),
            requireActivity().getString(R.string.smpRequirement),
            3,
            "https://www.deskshare.com/tutorials/smp/smp_tut.mp4"
        )
    }

    private fun createAfmModel(onTop: Boolean = false): MoreAppsModel {
        return MoreAppsModel(
            otherAppsHeaderIfOnTop(onTop),
            requireContext().getString(R.string.afmName),
            R.drawable.afmIcon,
            requireContext().getString(R.string.afmDescription),
            requireActivity().getString(R.string.afmRequirement),
            3,
            "https://www.deskshare.com/tutorials/afm/afm_tut.mp4"
        )
    }

    /**
     * This entry has an empty video address, and so do the four no-video creators below.
     */
    private fun createVisionEnhancerModel(onTop: Boolean = false): MoreAppsModel {
        return MoreAppsModel(
            titleIfOnTop(onTop),
            requireContext().getString(R.string.visionEnhancerName),
            R.drawable.visionEnhancerIcon,
            requireContext().getString(R.string.visionEnhancerDescription),
            "com.valrevio",
            1,
            ""
        )
    }

    // No-video models
    private fun createNoVideoModelOne(onTop: Boolean = false): MoreAppsModel {
        return MoreAppsModel(
            otherAppsHeaderIfOnTop(onTop),
            requireContext().getString(R.string.noVideoAppOneName),
            R.drawable.noVideoAppOneIcon,
            requireContext().getString(R.string.noVideoAppOneDescription),
            requireActivity().getString(R.string.noVideoAppOneRequirement),
            3,
            ""
        )
    }

    private fun createNoVideoModelTwo(onTop: Boolean = false): MoreAppsModel {
        return MoreAppsModel(
            otherAppsHeaderIfOnTop(onTop),
            requireContext().getString(R.string.noVideoAppTwoName),
            R.drawable.noVideoAppTwoIcon,
            requireContext().getString(R.string.noVideoAppTwoDescription),
            requireActivity().getString(R.string.noVideoAppTwoRequirement),
            3,
            ""
        )
    }

    /**
     * Unlike the other creators this one takes no onTop flag and always carries the other-apps
     * header, so it starts a section wherever it is placed. buildPcToMobileModels puts it at index
     * 4, where it opens the second section.
     */
    private fun createNoVideoModelThree(): MoreAppsModel {
        return MoreAppsModel(
            requireContext().getString(R.string.otherAppsHeader),
            requireContext().getString(R.string.noVideoAppThreeName),
            R.drawable.noVideoAppThreeIcon,
            requireContext().getString(R.string.noVideoAppThreeDescription),
            requireActivity().getString(R.string.noVideoAppThreeRequirement),
            3,
            ""
        )
    }

    private fun createNoVideoModelFour(onTop: Boolean = false): MoreAppsModel {
        return MoreAppsModel(
            otherAppsHeaderIfOnTop(onTop),
            requireContext().getString(R.string.noVideoAppFourName),
            R.drawable.noVideoAppFourIcon,
            requireContext().getString(R.string.noVideoAppFourDescription),
            requireActivity().getString(R.string.noVideoAppFourRequirement),
            3,
            ""
        )
    }

    /**
     * Two sections. Three type-1 entries come first under the package header, led by
     * createMedicalReminderModel(true). Three type-3 entries follow under the other-apps header,
     * led by createSmpModel because it is the only one passed true there.
     */
    private fun buildCallForHelpModels(): MutableList<MoreAppsModel> =
        mutableListOf(
            createMedicalReminderModel(true),
            createVisionEnhancerModel(),
            createSeniorSafetyModel(),
            createSmpModel(true),
            createMsrModel(),
            createAfmModel()
        )

    private fun buildMedicalReminderModels(): MutableList<MoreAppsModel> =
        mutableListOf(
            createCallForHelpModel(true),
            createVisionEnhancerModel(),
            createSeniorSafetyModel(),
            createSmpModel(true),
            createMsrModel(),
            createAfmModel()
        )

    /**
     * The header switches at index 4, where createMsrModel(true) starts the type-3 group after
     * four type-1 entries.
     */
    private fun buildScreencastModels(): MutableList<MoreAppsModel> =
        mutableListOf(
            createIpPhoneCameraModel(true),
            createPcToMobileModel(),
            createIpCameraMonitorModel(),
            createCallForHelpModel(),
            createMsrModel(true),
            createAfmModel(),
            createSmpModel()
        )

    /**
     * loadModels uses this list for two names, so both show the same seven entries, with
     * createSmpModel(true) opening the second section at index 4.
     */
    private fun buildIpPhoneCameraModels(): MutableList<MoreAppsModel> =
        mutableListOf(
            createIpCameraMonitorModel(true),
            createPcToMobileModel(),
            createScreencastModel(),
            createCallForHelpModel(),
            createSmpModel(true),
            createAfmModel(),
            createMsrModel()
        )

    /**
     * Six entries: four type-1 entries and then two type-3 entries, with the second section led by
     * createSmpModel(true).
     */
    private fun buildIpCameraMonitorModels(): MutableList<MoreAppsModel> =
        mutableListOf(
            createIpPhoneCameraModel(true),
            createPcToMobileModel(),
            createScreencastModel(),
            createCallForHelpModel(),
            createSmpModel(true),
            createMsrModel()
        )

    /**
     * Four type-1 entries are followed by seven type-3 entries. None of the later creators is
     * passed true, because createNoVideoModelThree already supplies the section header at index 4.
     */
    private fun buildPcToMobileModels(): MutableList<MoreAppsModel> =
        mutableListOf(
            createIpCameraMonitorModel(true),
            createIpPhoneCameraModel(),
            createScreencastModel(),
            createCallForHelpModel(),
            createNoVideoModelThree(),
            createAfmModel(),
            createSmpModel(),
            createNoVideoModelOne(),
            createNoVideoModelFour(),
            createNoVideoModelTwo(),
            createMsrModel()
        )

    /**
     * Has the same shape as buildVisionEnhancerModels: three type-1 entries, then four type-3
     * entries headed by createMsrModel(true). The two lists differ only in which type-1 app is
     * left out.
     */
    private fun buildSeniorSafetyModels(): MutableList<MoreAppsModel> =
        mutableListOf(
            createCallForHelpModel(true),
            createVisionEnhancerModel(),
            createMedicalReminderModel(),
            createMsrModel(true),
            createNoVideoModelOne(),
            createNoVideoModelTwo(),
            createNoVideoModelFour()
        )

    private fun buildVisionEnhancerModels(): MutableList<MoreAppsModel> =
        mutableListOf(
            createCallForHelpModel(true),
            createSeniorSafetyModel(),
            createMedicalReminderModel(),
            createMsrModel(true),
            createNoVideoModelOne(),
            createNoVideoModelTwo(),
            createNoVideoModelFour()
        )

    /**
     * Counterpart of titleIfOnTop for type-3 entries, using the other-apps header instead of the
     * package header.
     */
    private fun otherAppsHeaderIfOnTop(onTop: Boolean): String {
        return if (onTop) requireContext().getString(R.string.otherAppsHeader) else "null"
    }


    private fun loadModels() {
        // A new list on each call, so calling loadModels again does not append to earlier entries.
        models = mutableListOf()

        // There is no else branch, so an unmatched name leaves the list empty and the RecyclerView
        // shows nothing. That includes the text "null" that a missing argument turns into. Each
        // list built here leaves out the entry whose package name selected it, so the app opening
        // this screen never appears in its own list.
        when (packageName) {
            "com.call_for_help" -> models.addAll(buildCallForHelpModels())

            "com.medical_reminder" ->
                models.addAll(buildMedicalReminderModels())

            "com.screencast" ->
                models.addAll(buildScreencastModels())

            "com.ipphonecamera",
            "com.facialauthenticator" ->
                models.addAll(buildIpPhoneCameraModels())

            "com.ip_camera_monitor" ->
                models.addAll(buildIpCameraMonitorModels())

            "deskshare.com.pctomobiletransfer",
            "com.pscandroid" ->
                models.addAll(buildPcToMobileModels())

            "com.senior_safety_phone" ->
                models.addAll(buildSeniorSafetyModels())

            "com.valrevio" ->
                models.addAll(buildVisionEnhancerModels())
        }

        // Needs an inflated binding; onCreateView inflates it before calling loadModels.
        binding.recyclerView.apply {
            // A default LinearLayoutManager lays the entries out vertically, one per row, in list
            // order.
            layoutManager = LinearLayoutManager(context)
            // The adapter receives the entries in the order built above, so the header placement
            // set by the onTop flags reaches it as decided here.
            adapter = MoreAppsAdapter(requireContext(), models)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MoreAppsBinding.inflate(layoutInflater, container, false)
        // getString returns null when the key is absent, and toString turns that into the text
        // "null" instead of failing.
        packageName = requireArguments().getString("appname").toString()
        // Must follow both lines above, because loadModels reads packageName and writes into
        // binding.
        loadModels()
        return binding.root
    }
}
