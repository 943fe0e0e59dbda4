package pch.apps.pchsweeps.persistence.app_data

interface AppDataDAO
