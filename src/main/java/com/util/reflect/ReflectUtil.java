/*
 * Wraps Java reflection for the pay bridges: loading classes by name, reading fields, calling
 * static and instance methods, and creating objects. Most helpers check their inputs first and,
 * when a name is rejected or the argument arrays disagree, return the caller's default without
 * touching reflection. Reflection errors themselves are thrown, except in newInstance(Class, ...),
 * which logs them and returns null. Lookups differ: getField(Class, ...) and invokeObjectMethod
 * use public members, inherited ones included, while the name-based getField and both invokeMethod
 * forms use members declared by the class itself.
 */
package com.util.reflect;

import com.util.LogUtil;
import com.util.StringsUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 *实现反射工具类
 */
public class ReflectUtil {
	
	/**
	 * 获取class
	 * @param loader 父ClassLoader,为null时使用默认加载器
	 * @param className 类的全名带包名
	 * @return
	 * @throws ClassNotFoundException
	 */
	public static Class<?> RefClass(ClassLoader loader,String className) throws ClassNotFoundException{
	    // A name that StringsUtil.isValue rejects returns null instead of throwing. A name that
	    // cannot be found still throws ClassNotFoundException.
	    Class<?> cls = null;

	    if (StringsUtil.isValue(className)) {
	        if (loader != null) {
	            // With a loader, the class is loaded through it and initialised. Without one,
	            // Class.forName uses the loader of ReflectUtil itself.
	            cls = Class.forName(className, true, loader);
	        } else {
	            cls = Class.forName(className);
	        }
        }

	    return cls;
	 }
	/**
	 * 获取class
	 * @param className 类的全名带包名
	 * @return
	 * @throws ClassNotFoundException
	 */
	public static Class<?> RefClass(String className) throws ClassNotFoundException {
        // Same as above with the default loader: a missing class throws, and a rejected name gives
        // null.
        return RefClass(null, className);
    }
	
	/**
	 * 获取类成员变量
	 * @param cls 想要获取的类
	 * @param refObject 获取变量域值的实例
	 * @param fieldName 获取变量的名称
	 * @param defVal 获取失败时候属性的默认值
	 * @return
	 * @throws NoSuchFieldException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 */
	public static Object getField(Class<?> cls,Object refObject,String fieldName,Object defVal)
            throws NoSuchFieldException, IllegalAccessException, IllegalArgumentException {
		// defVal comes back untouched only when the class, instance or name is unusable. Otherwise
		// the field's actual value is returned, even if it is null.
		Object retObj = defVal;
		if (cls != null && refObject != null && StringsUtil.isValue(fieldName)) {
			// getField finds public fields only, inherited ones included; a missing one throws
			// NoSuchFieldException.
			Field field = cls.getField(fieldName);
			field.setAccessible(true);
			retObj = field.get(refObject);
		}
		return retObj;
	 }

	/**
	 * 直接根据类名获取成员属性值
	 * @param loader 父ClassLoader,为null时使用默认加载器
	 * @param className 想要获取的类的完全名
	 * @param argsTypes 获取属性域所在的构造器参数类型,或者方法参数类型
	 * @param argsVals 构造器参数值,或者函数参数值
	 * @param fieldName 成员属性
	 * @param isStatic 是否是静态方法或者属性,true为静态,false为普通
	 * @param defVal 获取的默认值,获取失败的时候赋默认值
	 * @return
	 * @throws Exception
	 */
	public static Object getField(ClassLoader loader,String className,Class<?>[] argsTypes,Object[] argsVals,String fieldName,boolean isStatic,Object defVal) throws Exception {
		// isOk ends true only when className and fieldName are non-empty and the argument arrays
		// agree: types with a value array of equal length, or no types at all. For example, one
		// type with no values skips all reflection and returns defVal.
		boolean isOk = true;
		Object retObj = defVal;
		
		Object refObj = null;	//实例化之后的获取变量域值的实例,前提条件是如果是非静态的
		
		//必须是有参数并且参数个数和类型相等或者无需参数
		if ((argsTypes != null && argsTypes.length > 0 && (argsVals != null && argsVals.length == argsTypes.length) || (argsTypes == null || argsTypes.length == 0))) {
			if (StringsUtil.isStringEmpty(className) || StringsUtil.isStringEmpty(fieldName)) {
				isOk = false;
			}
		}else {
			isOk = false;
		}
		
		if (isOk) {
			Class<?> cls = null;
			if (loader != null) {
				cls = Class.forName(className, true, loader);
			}else {
				cls = Class.forName(className);
			}
			
			// Constructor arguments matter only for instance fields. For a static field the
			// constructor is still looked up, so it must exist, but no object is made and refObj
			// stays null.
			if (argsTypes != null && argsTypes.length > 0) {
				
				Constructor<?> constructor = cls.getConstructor(argsTypes);
				
				//不是静态的静态的需要实例化
				if (!isStatic) {
					refObj = constructor.newInstance(argsVals);
				}
			}else {
				//不是静态的静态的需要实例化
				if (!isStatic) {
					// Without constructor arguments, an instance field needs a no-argument
					// constructor that Class.newInstance can use.
					refObj = cls.newInstance();
				}
			}
			
			// getDeclaredField sees only fields declared by this class, of any access, and not
			// inherited ones.
			Field field = cls.getDeclaredField(fieldName);
			if (!field.isAccessible()) {
				field.setAccessible(true);
			}
			
			// For a static field refObj is null, which Field.get ignores. A null result is
			// replaced by defVal on return.
			retObj = field.get(refObj);
		}
		
		//如果获取到的属性值还为null,则返回默认值,否则返回获取到的值
		return retObj != null ? retObj : defVal;
	}
	
	/**
	 * 根据类名获取的静态成员属性
	 * @param loader 父ClassLoader,为null时使用默认加载器
	 * @param className 想要获取的类的完全名
	 * @param fieldName 成员属性
	 * @param defVal 获取的默认值
	 * @return
	 * @throws Exception
	 */
	public static Object getStaticField(ClassLoader loader,String className,String fieldName,Object defVal) throws Exception {
		// A static read with no constructor arguments, so no instance is created.
		return getField(loader,className,null,null,fieldName,true,defVal);
	}

	/**
	 * 根据类名获取的静态成员属性
	 * @param className 想要获取的类的完全名
	 * @param fieldName 成员属性
	 * @param defVal 获取的默认值
	 * @return
	 * @throws Exception
	 */
	public static Object getStaticField(String className,String fieldName,Object defVal) throws Exception {
		return getField(null,className,null,null,fieldName,true,defVal);
	}
//===========================method==========================================================
	
	public static Object invokeMethod(Class<?> cls,Class<?>[] argsCtorClassTypes,Object[] argsCtorObject,String methodName,Class<?>[] argsTypes,Object[] argsParams,boolean isStatic,Object defaultVal) throws Exception {
        
        //构造函数所需要的参数检查
        boolean isArgCtorOk = (argsCtorClassTypes != null && argsCtorClassTypes.length > 0 && argsCtorObject != null && argsCtorObject.length == argsCtorClassTypes.length) || (argsCtorClassTypes == null || argsCtorClassTypes.length == 0);
        //方法所需要的参数检查
        boolean isArgOk = (argsTypes != null && argsTypes.length > 0 && argsParams != null && argsParams.length == argsTypes.length) || (argsTypes == null || argsTypes.length == 0);
        
        // Runs only when both argument checks pass: types given with a value array of the same
        // length, or no types at all. For example, types {String.class} with values {"a", "b"}
        // fails the check, and defaultVal comes back with nothing invoked.
        if (isArgCtorOk && isArgOk) {
        	
        	if (cls != null && !StringsUtil.isStringEmpty(methodName)) {
				Object refer = null;
				if (argsCtorClassTypes != null && argsCtorClassTypes.length > 0) {
					// A constructor given by type is looked up even for a static call, so it must
					// exist. The instance is made only when isStatic is false.
					Constructor<?> ctorObject = cls.getConstructor(argsCtorClassTypes);
					if(!isStatic){
						refer = ctorObject.newInstance(argsCtorObject);
					}
				}else {
					if(!isStatic){
						// Instance calls without constructor types need a usable no-argument
						// constructor.
						refer = cls.newInstance();
					}
				}
				Method method = null;
				if (argsTypes == null || argsTypes.length == 0) {
					// getDeclaredMethod finds only methods the class itself declares, so asking
					// for an inherited method throws NoSuchMethodException.
					method = cls.getDeclaredMethod(methodName);
				}else {
					method = cls.getDeclaredMethod(methodName, argsTypes);
				}
				
				if (!method.isAccessible()) {
					method.setAccessible(true);
				}
				if (refer != null) {
					defaultVal = argsTypes == null || argsTypes.length == 0 ? method.invoke(refer) : method.invoke(refer, argsParams);
				}else {
					// For a static method, Method.invoke ignores the receiver, so the Class object
					// passed here is not used. Unlike the name-based form, the result replaces
					// defaultVal even when it is null, as it is for void methods.
					defaultVal = argsTypes == null || argsTypes.length == 0 ? method.invoke(cls) : method.invoke(cls, argsParams);
				}
			}
		}
        return defaultVal;
    }
	
	/**
	 * 使用反射直接获取对应的方法,如果没用的参数,则可以不填Empty
	 * @param loader 父ClassLoader,为null时使用默认加载器
	 * @param className 方法所在的类名
	 * @param argsCtorClassTypes 构造函数需要的参数类型数组
	 * @param argsCtorObject 构造函数需要的参数对象值
	 * @param methodName 方法名
	 * @param isStatic 是否是静态
	 * @param defaultVal 默认值
	 * @param argsTypes 方法所需要的变量类型顺序
	 * @param argsParams 方法所需要的变量参数
	 * @return
	 * @throws Exception
	 */
	public static Object invokeMethod(ClassLoader loader,String className,Class<?>[] argsCtorClassTypes,Object[] argsCtorObject,String methodName,boolean isStatic,Object defaultVal,Class<?>[] argsTypes,Object... argsParams) throws Exception{

		Object retObj = defaultVal;
		Class<?> refClass = null;
		boolean isArgCtorOk = true;			//构造器的参数是否没有问题
		boolean isArgOk = true;				//普通方法的参数是否OK
		
		// isCtorSet and isSet mean a non-empty type array was given. Empty or null arrays mean no
		// arguments, and then the value arrays are not checked.
		boolean isCtorSet = argsCtorClassTypes != null && argsCtorClassTypes.length > 0;		//是否设置了构造函数或者普通函数所需要的参数
		boolean isSet = argsTypes != null && argsTypes.length > 0;		//是否设置了构造函数或者普通函数所需要的参数
		
		//构造函数所需要的参数检查
		isArgCtorOk = (isCtorSet && argsCtorObject != null && argsCtorObject.length == argsCtorClassTypes.length) || !isCtorSet;
		//方法所需要的参数检查
		isArgOk = (isSet && argsParams != null && argsParams.length == argsTypes.length) || !isSet;
		
		if (isArgCtorOk && isArgOk) {
			if (!StringsUtil.isStringEmpty(className) && !StringsUtil.isStringEmpty(methodName)) {
				if (loader != null) {
					refClass = Class.forName(className, true, loader);
				}else {
					refClass = Class.forName(className);
				}
				Object refer = null;
				if (isCtorSet) {
					Constructor<?> ctorObject = refClass.getConstructor(argsCtorClassTypes);
					if(!isStatic){
						refer = ctorObject.newInstance(argsCtorObject);
					}
				}else {
					if(!isStatic){
						refer = refClass.newInstance();
					}
				}
				Method method = null;
				
				//等于null或者等于0则采用无参数调用
				if (!isSet) {
					method = refClass.getDeclaredMethod(methodName);
				}else {
					method = refClass.getDeclaredMethod(methodName, argsTypes);
				}
				
				if (!method.isAccessible()) {
					method.setAccessible(true);
				}
				
				if (refer != null) {
					retObj = isSet ? method.invoke(refer, argsParams) : method.invoke(refer);
				}else {//静态函数则直接用反射类调用
					// Here a null result, as from a void method, falls back to defaultVal on
					// return.
					retObj = isSet ? method.invoke(refClass, argsParams) : method.invoke(refClass);
				}
			}
		}
		
		//最后判断返回值是否为空
		return retObj != null ? retObj : defaultVal;
	}

	/**
	 * 使用反射直接获取对应的方法,如果没用的参数,则可以不填Empty对应的参数
	 * @param className 方法所在的类名
	 * @param argsCtorClassTypes 构造函数需要的参数类型数组
	 * @param argsCtorObject 构造函数需要的参数对象值
	 * @param methodName 方法名
	 * @param isStatic 是否是静态
	 * @param defaultVal 默认值
	 * @param argsTypes 方法所需要的变量类型顺序
	 * @param argsParams 方法所需要的变量参数
	 * @return
	 * @throws Exception
	 */
	public static Object invokeMethod(String className,Class<?>[] argsCtorClassTypes,Object[] argsCtorObject,String methodName,boolean isStatic,Object defaultVal,Class<?>[] argsTypes,Object... argsParams) throws Exception{
		return invokeMethod(null, className, argsCtorClassTypes, argsCtorObject, methodName, isStatic, defaultVal, argsTypes, argsParams);
	}
	
	/**
	 * 获取某个对象下某个属性方法
	 * @param cls 属性方法所在的类
	 * @param refObject 调用方法的实例
	 * @param methodName 方法名
	 * @param methodArgsTypes 方法中所需要的参数类型 
	 * @param methodArgsValues 方法中所需要的参数的值
	 * @param defVal 默认值
	 * @return
	 * @throws Exception
	 */
	public static Object invokeObjectMethod(Class<?> cls,Object refObject,String methodName,Class<?>[] methodArgsTypes,Object[] methodArgsValues,Object defVal) throws Exception{
		
		if (cls != null && refObject != null && StringsUtil.isValue(methodName)) {
			// getMethod needs a public method, inherited ones included, whose types match exactly.
			// A null refObject or a rejected name skips the call and returns defVal.
			Method method = cls.getMethod(methodName, methodArgsTypes);
			method.setAccessible(true);
			defVal = method.invoke(refObject,methodArgsValues);
		}
		
		return defVal;
	}
	
	/**
	 * 获取某个对象下某个属性方法
	 * @param loader 父ClassLoader,为null时使用默认加载器
	 * @param className 属性方法所在的类名
	 * @param refObject 调用方法的实例
	 * @param methodName 方法名
	 * @param methodArgsTypes 方法中所需要的参数类型 
	 * @param methodArgsValues 方法中所需要的参数的值
	 * @param defVal 默认值
	 * @return
	 * @throws Exception
	 */
	public static Object invokeObjectMethod(ClassLoader loader,String className,Object refObject,String methodName,Class<?>[] methodArgsTypes,Object[] methodArgsValues,Object defVal) throws Exception{
		
		if(StringsUtil.isValue(className) && StringsUtil.isValue(methodName) && refObject != null){
			// The class is given by name, so it is loaded first; then the same public-method call
			// as above is made on refObject.
			Class<?> cls = loader != null ? Class.forName(className, true, loader) : Class.forName(className);
			Method method = cls.getMethod(methodName, methodArgsTypes);
			method.setAccessible(true);
			defVal = method.invoke(refObject,methodArgsValues);
		}
		
		return defVal;
	}

	/**
	 * 获取某个对象下某个属性方法
	 * @param className 属性方法所在的类名
	 * @param refObject 调用方法的实例
	 * @param methodName 方法名
	 * @param methodArgsTypes 方法中所需要的参数类型
	 * @param methodArgsValues 方法中所需要的参数的值
	 * @param defVal 默认值
	 * @return
	 * @throws Exception
	 */
	public static Object invokeObjectMethod(String className,Object refObject,String methodName,Class<?>[] methodArgsTypes,Object[] methodArgsValues,Object defVal) throws Exception{
		return invokeObjectMethod(null,className,refObject,methodName,methodArgsTypes,methodArgsValues,defVal);
	}
	
	public static Object invokeStaticMethod(Class<?> cls,String methodName,Class<?>[] argsTypes,Object[] argsParams,Object defaultVal) throws Exception {
        // Empty constructor arrays together with isStatic true mean no instance is created, and
        // the static method is invoked directly.
        return invokeMethod(cls, new Class[0], new Object[0], methodName, argsTypes, argsParams, true, defaultVal);
    }
	
	/**
	 * 不带参数的反射静态方法
	 * @param loader 父ClassLoader,为null时使用默认加载器
	 * @param className
	 * @param methodName
	 * @param defVal
	 * @return
	 * @throws Exception
	 */
	public static Object invokeStaticMethod(ClassLoader loader,String className,String methodName,Object defVal) throws Exception{
		// An empty type array selects the no-argument method, and a null result gives back defVal.
		return invokeMethod(loader,className,null,null,methodName,true,defVal,new Class[0]);
	}
	
	public static Object invokeStaticMethod(ClassLoader loader,String className,String methodName,Object defVal,Class<?>[] argsTypes,Object... argsParams) throws Exception{
		return invokeMethod(loader,className,null,null,methodName,true,defVal,argsTypes,argsParams);
	}
	
	public static Object invokeStaticMethod(String className,String methodName,Object defVal) throws Exception{
		return invokeMethod(null,className,null,null,methodName,true,defVal,new Class[0]);
	}
	
	public static Object invokeStaticMethod(String className,String methodName,Object defVal,Class<?>[] argsTypes,Object... argsParams) throws Exception{
		return invokeMethod(null,className,null,null,methodName,true,defVal,argsTypes,argsParams);
	}
	//=================create new obj=========================================================
	
	/**
	 * 实例化对象
	 * @param cls 构造函数对应的类
	 */
	public static Object newInstance(Class<?> cls){
		// Uses the no-argument constructor, since no types are given.
		return newInstance(cls, new Class[]{}, new Object[]{});
	}
	
	public static Object newInstance(Class<?> cls,Class<?>[] argsTypes,Object[] argsValues){
		Object refer = null;
        try {
            // The typed constructor is used only when types are given with a value array of equal
            // length. Otherwise the no-argument constructor is used; for example, types
            // {int.class} with no values falls back to it.
            boolean isSetArgs = argsTypes != null && argsTypes.length > 0;
            boolean isSetArgVal = isSetArgs && argsValues != null && argsValues.length == argsTypes.length;

            if (cls != null) {
                refer = isSetArgs && isSetArgVal ? cls.getConstructor(argsTypes).newInstance(argsValues)
                        : cls.newInstance();
            }
        } catch (Exception e) {
            // Every failure is logged and swallowed, so callers get null instead of an exception.
            LogUtil.e(e.getMessage());
        }
		return refer;
	}
	
	
	public static Object newInstance(ClassLoader loader,String className,Class<?>[] ctorArgsType,Object[] ctorArgsObject) throws ClassNotFoundException, InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException{
		
		Object obj = null;
		if (StringsUtil.isValue(className)) {//必须
			Class<?> refClass = loader != null ? Class.forName(className, true, loader) : Class.forName(className);
			// Only a non-null value array is required here, not a matching length. A mismatch
			// surfaces as an exception from the constructor call.
			obj = ctorArgsType != null && ctorArgsType.length > 0 && ctorArgsObject != null ? refClass.getConstructor(ctorArgsType).newInstance(ctorArgsObject) : refClass.newInstance();
		}
		
		return obj;
	}
	
	public static Object newInstance(String className) throws ClassNotFoundException, InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException{
		// Empty arrays select the no-argument constructor.
		return newInstance(null, className, new Class[]{}, new Object[]{});
	}
	
	public static Object newInstance(String className,Class<?>[] ctorArgsType,Object[] ctorArgsObject) throws ClassNotFoundException, InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException{
		return newInstance(null, className,ctorArgsType,ctorArgsObject);
	}
}
