/*
 * Gathers a type's constructors and its static, non-synthetic methods, and pairs each with the
 * mix-in member whose MethodKey matches so that their class-level and per-parameter annotations
 * can be merged. collectFor builds a collector and calls collect, which runs collectConstructors
 * and then collectMethods. Each entry is built by buildParam, buildCtorParam or buildMethod, which
 * sit on top of the annotation helpers. The no-argument constructor goes into the defaultCtor
 * field rather than the returned list, so collectConstructors must fill it before collect checks
 * it. When hasMixIns is set and an introspector exists, collect then drops the entries that the
 * introspector calls ignorable.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.TypeIntrospector.MemberInfo;

/**
 * Collects the constructors and static methods of a type, merging in the
 * annotations of matching members of an optional mix-in class.
 */
public final class MemberCollector extends AnnotationCollector
{
    /**
     * Context handed to every collected member.
     */
    public final MixInResolver mixIns;

    /**
     * Whether annotations are collected and ignorable members removed.
     */
    public final boolean hasMixIns;

    /*
    /**********************************************************************
    /* Collected state
    /**********************************************************************
     */

    /**
     * The no-argument constructor of the type, if one was found.
     */
    public ParamInfo defaultCtor;

    /*
    /**********************************************************************
    /* Configuration
    /**********************************************************************
     */

    public MemberCollector(ConfigContext config,
                            MixInResolver mixInResolver, boolean hasMixIns)
    {
        super(config);
        mixIns = mixInResolver;
        this.hasMixIns = hasMixIns;
    }

    /**
     * Both the type's methods and the mix-in's declared methods pass through this filter, so only
     * static, non-synthetic methods are ever paired or collected.
     */
    public static boolean isStaticMethod(Method m) {
        return Modifier.isStatic(m.getModifiers()) && !m.isSynthetic();
    }

    /*
    /**********************************************************************
    /* Public API
    /**********************************************************************
     */

    public static AnnotatedClassInfo.CollectorResult collectFor(ConfigContext config, PropertyNamer propertyNamer, 
                                                 MixInResolver mixins, JavaType targetType, Class<?> mixInClass, boolean useAlternateName) {
        // hasMixIns becomes true when useAlternateName is set or a mix-in class is given; when
        // both are false, mergedAnnotations and parameterAnnotations return empty results and
        // collect removes nothing.
        return new MemberCollector(config, mixins, useAlternateName | (mixInClass != null)).collect(propertyNamer, targetType, mixInClass);
    }

    public static boolean isNonSynthetic(Constructor<?> ctor) {
        return !ctor.isSynthetic();
    }

    /**
     * Main collection method for collecting and merging information.
     */
    public AnnotatedClassInfo.CollectorResult collect(PropertyNamer propertyNamer, JavaType mainType, Class<?> mixInClass) {
        // collectConstructors sets the defaultCtor field as a side effect, so it has to run before
        // the ignorable check below reads that field.
        List<ParamInfo> exes = collectConstructors(mainType, mixInClass);
        List<MethodInfo> emes = collectMethods(propertyNamer, mainType, mixInClass);

        // Without an introspector nothing is removed, even when hasMixIns is true.
        if (hasMixIns && introspector != null) {
            // Drop members that the introspector marks as ignorable
            if (defaultCtor != null) {
                if (introspector.isIgnorable(defaultCtor)) {
                    defaultCtor = null;
                }
            }
            // Indexes are walked from last to first so that remove(i) only shifts entries already
            // checked; for [a, b, c] with b ignorable, index 2 is kept, index 1 is removed, then
            // index 0 is checked. An empty immutable list never enters the loop body.
            int i = exes.size();
            while (--i >= 0) {
                if (introspector.isIgnorable(exes.get(i))) {
                    exes.remove(i);
                }
            }
            for (i = emes.size(); --i >= 0; ) {
                if (introspector.isIgnorable(emes.get(i))) {
                    emes.remove(i);
                }
            }
        }

        // defaultCtor may be null here, either because no no-argument constructor was found or
        // because it was just dropped as ignorable.
        return new AnnotatedClassInfo.CollectorResult(defaultCtor, exes, emes);
    }

    public final List<ParamInfo> collectConstructors(JavaType mainType, Class<?> mixInClass) {
        List<MemberInfo> explicitCtors = null;

        MemberInfo defCtor = null;
        
        // When mainType.F() is true the type's constructors are not read at all, and without a
        // default constructor the method returns an empty list before the mix-in pass.
        if (!mainType.F()) {
            MemberInfo[] members = TypeIntrospector.getConstructors(mainType.q());
            for (MemberInfo mi : members) {
                if (isNonSynthetic(mi.getMember())) {
                    // A constructor without parameters becomes the default-constructor candidate
                    // instead of joining the explicit list.
                    if (mi.getParamCount() == 0) {
                        defCtor = mi;
                    } else {
                        if (explicitCtors == null) {
                            explicitCtors = new ArrayList<>();
                        }
                        explicitCtors.add(mi);
                    }
                }
            }
        }

        final int explicitCount = (explicitCtors == null) ? 0 : explicitCtors.size();
        final List<ParamInfo> creators;
        
        if (explicitCount == 0) { // no constructors with parameters
            if (defCtor == null) { // and no default one; nothing to do
                return Collections.emptyList();
            }
            // The shared empty list is immutable, but with explicitCount zero nothing below writes
            // to it; the mix-in pass still runs so it can pair the default constructor.
            creators = Collections.emptyList();
        } else {
            // Slots are pre-filled with null so each one can be set by index as matches are found
            // and unmatched ones can be detected afterward; slot order follows explicitCtors.
            creators = new ArrayList<>(explicitCount);
            for (int i = 0; i < explicitCount; ++i) {
                creators.add(null);
            }
        }

        // Keys of the constructors with parameters, built on first need (for proper merging)
        MethodKey[] potentialNoAnno = null;
        
        if (mixInClass != null) {
            for (MemberInfo mixinCtor : TypeIntrospector.getConstructors(mixInClass)) {
                final int ctorParamCount = mixinCtor.getParamCount();
                if (ctorParamCount == 0) {
                    if (defCtor != null) {
                        // Pairing the default constructor with the mix-in's no-argument one and
                        // then clearing defCtor keeps the unpaired fallback below from overwriting
                        // defaultCtor.
                        defaultCtor = buildCtorParam(defCtor, mixinCtor);
                        defCtor = null;
                    }
                    continue;
                }
                // Without explicit constructors, a mix-in constructor that takes parameters has
                // nothing to pair with.
                if (explicitCtors == null) {
                    continue; // nothing explicit, no pair up
                }
                // Keys are built once, and only when a mix-in constructor with parameters actually
                // appears.
                if (potentialNoAnno == null) {
                    potentialNoAnno = new MethodKey[explicitCount];
                    for (int j = 0; j < explicitCount; ++j) {
                        potentialNoAnno[j] = new MethodKey(explicitCtors.get(j).getMember());
                    }
                }
                MethodKey key = new MethodKey(mixinCtor.getMember());
                // Only the first slot whose key equals the mix-in key takes the merged result; the
                // break stops the search there.
                for (int i = 0; i < explicitCount; ++i) {
                    if (key.equals(potentialNoAnno[i])) {
                        creators.set(i, buildParam(explicitCtors.get(i), mixinCtor));
                        break;
                    }
                }            
            }
        }

        // default (no-arg) one?
        if (defCtor != null) { 
            // no mix-in to pair it with...
            defaultCtor = buildCtorParam(defCtor, null);
        }

        // Constructors without a matching mix-in constructor
        for (int i = 0; i < explicitCount; ++i) { 
            // Example: with three explicit constructors where only the second matched a mix-in,
            // slots 0 and 2 are built here with a null mix-in and slot 1 keeps its merged value.
            if (creators.get(i) == null) {
                creators.set(i, buildParam(explicitCtors.get(i), null));
            }
        }
        return creators;
    }

    public final List<MethodInfo> collectMethods(PropertyNamer propertyNamer, JavaType mainType, Class<?> mixInClass) {

        List<Method> potentialFactories = null;

        for (Method m : TypeIntrospector.getMethods(mainType.q())) {
            if (!isStaticMethod(m)) { 
                continue;
            }
            if (potentialFactories == null) {
                potentialFactories = new ArrayList<>();
            }
            potentialFactories.add(m);
        }
        // With no static methods the mix-in class is never consulted and the shared empty list is
        // returned.
        if (potentialFactories == null) { // no static methods
            return Collections.emptyList();
        }

        final MixInResolver mixInResolver = mixIns;
        final int paramCount = potentialFactories.size();
        List<MethodInfo> resolved = new ArrayList<>(paramCount);
        for (int i = 0; i < paramCount; ++i) {
            resolved.add(null);
        }
        // Pair static methods with mix-in methods of the same signature
        
        if (mixInClass != null) {
            MethodKey[] methodKeys = null;
            // getDeclaredMethods yields only the mix-in's own methods, so methods it inherits are
            // never matched.
            for (Method mixinCtor : mixInClass.getDeclaredMethods()) {
                if (!isStaticMethod(mixinCtor)) {
                    continue;
                }
                if (methodKeys == null) { // lazy, in case none
                    methodKeys = new MethodKey[paramCount];
                    for (int i = 0; i < paramCount; ++i) {
                        methodKeys[i] = new MethodKey(potentialFactories.get(i));
                    }
                }
                MethodKey key = new MethodKey(mixinCtor);
                for (int i = 0; i < paramCount; ++i) {
                    if (!key.equals(methodKeys[i])) {
                        continue;
                    }
                    Method m = potentialFactories.get(i);
                    // Matched methods share the collector's own mixIns resolver, unlike the
                    // unmatched ones below.
                    resolved.set(i, buildMethod(m, mixInResolver, mixinCtor));
                    break;
                }
            }
        }

        for (int i = 0; i < paramCount; ++i) {
            if (resolved.get(i) == null) {
                // No mix-in match: resolve a context for the method itself
                Method m = potentialFactories.get(i);
                // Each unmatched method gets a resolver built from itself, the main type, the
                // property namer and the shared mix-in resolver.
                MixInResolver methodResolver = SignatureResolver.resolve(m, mainType, propertyNamer, mixIns);
                resolved.set(i, buildMethod(m, methodResolver, null));
            }
        }

        return resolved;
    }

    /*
    /**********************************************************************
    /* Helper methods for annotations
    /**********************************************************************
     */

    public final AnnotationMap mergedAnnotations(MemberInfo mainMember, MemberInfo mixinMember) {
        // With hasMixIns false no annotations are read and the empty map is returned.
        if (!hasMixIns) {
            return emptyMap();
        }
        // The main member's annotations seed the collection before any mix-in annotations are
        // added to it.
        AnnotationCollection annotations = createCollector(mainMember.getAnnotated());
        if (mixinMember != null) {
            annotations = addAnnotations(annotations, mixinMember.getAnnotated());
        }
        return annotations.build();
    }

    /**
     * Unlike mergedAnnotations, this does not check hasMixIns, and it reads only the annotations
     * declared directly on each element.
     */
    public final AnnotationMap mergedAnnotationsOf(AnnotatedElement mainMember, AnnotatedElement mixinMember) {
        AnnotationCollection ac = createCollector(mainMember.getDeclaredAnnotations());
        if (mixinMember != null) {
            ac = addAnnotations(ac, mixinMember.getDeclaredAnnotations());
        }
        return ac.build();
    }

    public final AnnotationMap[] parameterAnnotations(Annotation[][] mainParamAnn,
                                                 Annotation[][] mixinParts) {
        if (!hasMixIns) {
            // With hasMixIns false this returns EMPTY_ARRAY regardless of the parameter count.
            return EMPTY_ARRAY;
        }
        final int paramCount = mainParamAnn.length;
        AnnotationMap[] result = new AnnotationMap[paramCount];
        for (int i = 0; i < paramCount; ++i) {
            AnnotationCollection c = addAnnotations(AnnotationCollection.empty(), mainParamAnn[i]);
            // mixinParts is read at the same index as the main array, so it needs at least as many
            // entries; a null mixinParts merges only the main annotations.
            if (mixinParts != null) {
                c = addAnnotations(c, mixinParts[i]);
            }
            result[i] = c.build();
        }
        return result;
    }

    public ParamInfo buildCtorParam(MemberInfo ctor, MemberInfo mixinCtor) {
        // Used only for the default constructor, which has no parameters, so only class-level
        // annotations are merged and the parameter maps stay EMPTY_ARRAY.
        return new ParamInfo(mixIns, ctor.getMember(),
                mergedAnnotations(ctor, mixinCtor),
                EMPTY_ARRAY);
    }

    public MethodInfo buildMethod(Method m, MixInResolver resolver, Method mixin) {
        final int paramCount = m.getParameterTypes().length;

        // Simplest case: no introspector
        if (introspector == null) {
            // Without an introspector no annotations are read at all; emptyArray is given the
            // method's parameter count.
            return new MethodInfo(resolver, m, emptyMap(),
                    emptyArray(paramCount));
        }
        // No parameters -> no parameter annotations
        if (paramCount == 0) {
            return new MethodInfo(resolver, m,
                    mergedAnnotationsOf(m, mixin),
                    EMPTY_ARRAY);
        }
        // Mix-in parameter annotations are merged only when a mix-in method was matched.
        return new MethodInfo(resolver, m,
                mergedAnnotationsOf(m, mixin),
                parameterAnnotations(m.getParameterAnnotations(),
                        (mixin == null) ? null : mixin.getParameterAnnotations()));
    }


    public ParamInfo buildParam(MemberInfo m, MemberInfo mixin) {
        final int ct = m.getParamCount();

        // Simplest case first:
        if (introspector == null) {
            return new ParamInfo(mixIns, m.getMember(), 
                    emptyMap(), emptyArray(ct));
        }
        
        // Anything to merge?
        if (ct == 0) {
            return new ParamInfo(mixIns, m.getMember(), 
                    mergedAnnotations(m, mixin), EMPTY_ARRAY);
        }

        // Synthetic leading parameters can make the parameter count differ
        // from the number of annotation sets
        Annotation[][] mainAnn = m.getParamAnnotations();
        final int annArgCount = mainAnn.length;

        AnnotationMap[] resolved = null;

        if (ct != annArgCount) {
            Class<?> declaringClass = m.getDeclaringClass();
            // In this case the annotation sets are shifted right by two and positions 0 and 1 are
            // left null; for example, ct 4 with 2 sets copies them into positions 2 and 3.
            if (TypeIntrospector.needsOuterParam(declaringClass) && ct == annArgCount + 2) {
                // two leading parameters without annotations
                Annotation[][] old = mainAnn;
                mainAnn = new Annotation[annArgCount+2][];
                System.arraycopy(old, 0, mainAnn, 2, old.length);
                // Both shifted cases pass null for the mix-in, so no mix-in parameter annotations
                // are merged here.
                resolved = parameterAnnotations(mainAnn, null);
            } else if (declaringClass.isMemberClass() && ct == annArgCount + 1) { // leading outer instance parameter
                Annotation[][] old = mainAnn;
                mainAnn = new Annotation[annArgCount+1][];
                // For a member class with one extra parameter, for example ct 3 with 2 sets, the
                // sets move to positions 1 and 2 and position 0 gets EMPTY_ANNOTATIONS.
                System.arraycopy(old, 0, mainAnn, 1, old.length);
                mainAnn[0] = EMPTY_ANNOTATIONS;
                resolved = parameterAnnotations(mainAnn, null);
            }
            // A mismatch that fits neither shape fails with the class name and both counts in the
            // message.
            if (resolved == null) {
                throw new IllegalStateException(String.format(
                                "Internal error: constructor for %s has mismatch: %d parameters; %d sets of annotations",
                                m.getDeclaringClass().getName(), ct, annArgCount));
            }
        } else {
            // Equal counts let the main and mix-in annotation sets line up by position.
            resolved = parameterAnnotations(mainAnn, (mixin == null) ? null : mixin.getParamAnnotations());
        }
        // Class-level annotations are merged in every branch, including the mix-in's when one is
        // given.
        return new ParamInfo(mixIns, m.getMember(), 
                mergedAnnotations(m, mixin), resolved);
    }
}
