package com.norsavia.updater;

import com.norsavia.shared.Architecture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Antivirus base components. Each has an update component id, a manifest file and per-ABI stt file
 * names. NoAv means no antivirus component is selected.
 */
public enum UpdateComponent {
    Kmsh("KMSH2", "mmheur2.mft", "kmsh2", false),
    Smh("SMH2", "smheur2.mft", "smh2", false),
    Kmshk("KMSHK2", "kmshk2.mft", "kmshk2", true),
    NoAv("", "", "", false);

    private final Map<Architecture.Abi, String> sttFileNames;

    private final String manifestName;
    private final String componentName;
    private final boolean rootCheckOnly;

    /**
     * Arm and Armv7 share the same _arm stt file. For example, kmsh2 on X86 gives kmsh2_i386.stt.
     */
    UpdateComponent(String componentName, String manifestName, String sttFileBaseName, boolean isRootCheckOnly) {
        this.sttFileNames = new HashMap<Architecture.Abi, String>();
        this.componentName = componentName;
        this.manifestName = manifestName;
        sttFileNames.put(Architecture.Abi.X86, sttFileBaseName + "_i386.stt");
        sttFileNames.put(Architecture.Abi.X64, sttFileBaseName + "_x64.stt");
        sttFileNames.put(Architecture.Abi.Arm, sttFileBaseName + "_arm.stt");
        sttFileNames.put(Architecture.Abi.Armv7, sttFileBaseName + "_arm.stt");
        sttFileNames.put(Architecture.Abi.Arm64, sttFileBaseName + "_arm64.stt");
        rootCheckOnly = isRootCheckOnly;
    }

    /**
     * Matches the end of every manifest name above, such as mmheur2.mft and kmshk2.mft.
     */
    public static String getManifestMask() {
        return "2.mft";
    }

    public String getComponentName() {
        return componentName;
    }

    public String getManifestName() {
        return manifestName;
    }

    public String getSttFileName() {
        return getSttFileName(Architecture.getArchitecture());
    }

    /**
     * Returns an empty string, never null, for an ABI without a mapped file.
     */
    public String getSttFileName(Architecture.Abi abi) {
        final String filename = sttFileNames.get(abi);
        if (filename == null) {
            return "";
        }
        return filename;
    }

    /**
     * Values are in enum order, and ABIs without a file are left out.
     */
    public static List<String> getAllSttFileNames(Architecture.Abi abi) {
        List<String> result = new ArrayList<String>(UpdateComponent.values().length);
        for (UpdateComponent av : UpdateComponent.values()) {
            String name = av.sttFileNames.get(abi);
            if (name != null) {
                result.add(name);
            }
        }
        return result;
    }

    public boolean isRootCheckOnlyAvBases() {
        return rootCheckOnly;
    }

    /**
     * Ids are separated by semicolons and must match exactly. Smh wins over Kmsh, which wins over
     * Kmshk, whatever the order. For example, KMSH2;SMH2 gives Smh. A null string throws
     * NullPointerException.
     */
    public static UpdateComponent getMainAvComponentFromComponentsString(String componentsId) {
        final String[] componentNames = componentsId.split(";");
        final List<String> names = Arrays.asList(componentNames);
        if (names.contains(UpdateComponent.Smh.getComponentName())) {
            return UpdateComponent.Smh;
        } else if (names.contains(UpdateComponent.Kmsh.getComponentName())) {
            return UpdateComponent.Kmsh;
        } else if (names.contains(UpdateComponent.Kmshk.getComponentName())) {
            return UpdateComponent.Kmshk;
        }
        return UpdateComponent.NoAv;
    }
}
